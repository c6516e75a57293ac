<?php
// Opens ("true") or closes ("false") the owner's folder: 2 missing e-mail or password, 1 set,
// 3 otherwise.
require __DIR__ . '/db.php';
if (param('sqluseremail1') === '' || param('sqlpassword') === '') exit('2');
$open = param('toggleButton1FORNET1');
$folder = ownfolder($db);
if (!$folder || ($open !== 'true' && $open !== 'false')) exit('3');
$db->prepare('UPDATE folders SET activeforuser = ? WHERE id = ?')->execute([$open === 'true' ? 1 : 0, $folder['id']]);
echo '1';
