-- The server database's table that Snednow2 uploads into, one row an image.
CREATE TABLE IF NOT EXISTS images1 (
  id INT AUTO_INCREMENT PRIMARY KEY,
  token TEXT,
  timeimgetoken1 VARCHAR(20),
  sizeimge1 VARCHAR(20),
  mborkb VARCHAR(4),
  createimgdate VARCHAR(20),
  name1 VARCHAR(100),
  Emaisnder1 VARCHAR(190),
  touser1 VARCHAR(190),
  tofolde1 VARCHAR(20),
  dvicname1 VARCHAR(100),
  codeschool2 VARCHAR(20),
  img1 LONGTEXT
) DEFAULT CHARSET=utf8mb4;
