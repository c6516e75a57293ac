<?php
// The owner's folders: 2 missing e-mail or password, 1 and the folders as JSON, 3 none.
require __DIR__ . '/db.php';
if (param('sqluseremail1') === '' || param('sqlpassword') === '') exit('2');
$q = $db->prepare('SELECT f.*, (SELECT COUNT(*) FROM images1 i WHERE i.touser1 = f.owner
        AND i.tofolde1 = f.codefolder AND i.codeschool2 = f.codeschool) AS sent
    FROM folders f JOIN accounts a ON a.email = f.owner WHERE a.email = ? AND a.password = ? ORDER BY f.id');
$q->execute([param('sqluseremail1'), param('sqlpassword')]);
$folders = [];
foreach ($q->fetchAll() as $f) {
    $folders[] = ['useremail3' => $f['owner'], 'foldrername3' => $f['name'], 'id3' => (string) $f['id'],
        'codeschool3' => $f['codeschool'], 'codefolder3' => $f['codefolder'],
        'activeforuser3' => (string) $f['activeforuser'], 'activeforadmin3' => (string) $f['activeforadmin'],
        'selcetRow3' => '0', 'selcetRow4' => (string) $f['activeforuser'], 'addsor' => (string) $f['sent']];
}
echo $folders ? '1' . json_encode($folders, JSON_UNESCAPED_UNICODE) : '3';
