<?php
// Deletes the owner's folder and the images sent into it: 2 missing e-mail or password,
// 1 deleted, 3 no such folder of that owner.
require __DIR__ . '/db.php';
if (param('sqluseremail1') === '' || param('sqlpassword') === '') exit('2');
$folder = ownfolder($db);
if (!$folder) exit('3');
$db->prepare('DELETE FROM images1 WHERE touser1 = ? AND tofolde1 = ? AND codeschool2 = ?')
    ->execute([$folder['owner'], $folder['codefolder'], $folder['codeschool']]);
$db->prepare('DELETE FROM folders WHERE id = ?')->execute([$folder['id']]);
echo '1';
