<?php
// A new folder for the owner: 4 missing e-mail, 5 e-mail not activated, 1 codes taken,
// 2 created, 3 not stored.
require __DIR__ . '/db.php';
if (param('sqluseremail1') === '') exit('4');
$q = $db->prepare('SELECT activated FROM accounts WHERE email = ?');
$q->execute([param('sqluseremail1')]);
$account = $q->fetch();
if (!$account || !$account['activated']) exit('5');
$q = $db->prepare('SELECT id FROM folders WHERE codeschool = ? AND codefolder = ?');
$q->execute([param('codschool7'), param('rmzmjld')]);
if ($q->fetch()) exit('1');
if (param('codschool7') === '' || param('rmzmjld') === '' || param('asmmjld') === '') exit('3');
try {
    $db->prepare('INSERT INTO folders (owner, name, codeschool, codefolder) VALUES (?, ?, ?, ?)')
        ->execute([param('sqluseremail1'), param('asmmjld'), param('codschool7'), param('rmzmjld')]);
    echo '2';
} catch (PDOException $e) {
    echo '3';
}
