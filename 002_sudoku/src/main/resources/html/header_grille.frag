<td align="center" valign="top"><table class="grille" border="0" cellpadding="0" cellspacing="0">
<caption>@Difficulte@</caption>
