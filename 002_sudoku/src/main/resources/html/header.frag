<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN" "http://www.w3.org/TR/html4/loose.dtd">
<html>
<head>
<title>@Titre@</title>
<style type="text/css">
body { font-family: Arial, Helvetica, sans-serif; }
h1 { text-align: center; font-size: 20px; }
caption { font-weight: bold; padding: 4px; }
table.grille { border: 2px solid black; border-collapse: collapse; }
table.cellule { border: 1px solid black; border-collapse: collapse; }
table.cellule td { width: 26px; height: 26px; border: 1px solid #999999; text-align: center; font-size: 16px; }
</style>
</head>
<body>
<h1>@Titre@</h1>
<table border="0" cellpadding="10" cellspacing="0" align="center">
