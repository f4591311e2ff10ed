</table></td>
