<?php
// Stand-in for the app's web server (README.md, "Stand-ins and settings"): the connection and the POST fields.
header('Content-Type: text/plain; charset=utf-8');
$db = new PDO('mysql:host=127.0.0.1;dbname=DB_NAME;charset=utf8mb4', 'DB_USER', 'DB_PASSWORD',
    [PDO::ATTR_ERRMODE => PDO::ERRMODE_EXCEPTION, PDO::ATTR_DEFAULT_FETCH_MODE => PDO::FETCH_ASSOC]);

function param($name) {
    return trim($_POST[$name] ?? '');
}

// The owner's folder that the request names, when its e-mail and password match the account.
function ownfolder($db) {
    $q = $db->prepare('SELECT f.* FROM folders f JOIN accounts a ON a.email = f.owner
        WHERE f.id = ? AND f.codeschool = ? AND f.codefolder = ? AND a.email = ? AND a.password = ?');
    $q->execute([param('TODLETidmysql22'), param('TODLETscode22'), param('TODLETfcode22'),
        param('sqluseremail1'), param('sqlpassword')]);
    return $q->fetch();
}
