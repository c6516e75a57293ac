<?php
// Which owner a folder's codes send to: 5 missing codes, 1 unknown, 2 closed by its owner,
// 3 closed by the site, else 4 and the owner's e-mail.
require __DIR__ . '/db.php';
if (param('foldercod') === '' || param('schoolcod') === '') exit('5');
$q = $db->prepare('SELECT * FROM folders WHERE codeschool = ? AND codefolder = ?');
$q->execute([param('schoolcod'), param('foldercod')]);
$folder = $q->fetch();
if (!$folder) exit('1');
if (!$folder['activeforuser']) exit('2');
if (!$folder['activeforadmin']) exit('3');
echo '4' . $folder['owner'];
