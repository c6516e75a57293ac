<?php
// Records that this many images were sent to the owner; the push to the owner's phone needs the
// messaging service, which this machine lacks.
require __DIR__ . '/db.php';
if (param('getemiltosendmasg') === '' || !ctype_digit(param('getmjmo2'))) exit('2');
$db->prepare('INSERT INTO notices (email, count) VALUES (?, ?)')
    ->execute([param('getemiltosendmasg'), (int) param('getmjmo2')]);
echo '1';
