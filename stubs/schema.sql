-- Stand-in for the web server's data (README.md, "Stand-ins and settings"), in the same database as images1.
CREATE TABLE IF NOT EXISTS accounts (
  email VARCHAR(190) PRIMARY KEY,
  password VARCHAR(190) NOT NULL,
  activated TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS folders (
  id INT AUTO_INCREMENT PRIMARY KEY,
  owner VARCHAR(190) NOT NULL,
  name VARCHAR(200) NOT NULL,
  codeschool VARCHAR(20) NOT NULL,
  codefolder VARCHAR(20) NOT NULL,
  activeforuser TINYINT NOT NULL DEFAULT 1,
  activeforadmin TINYINT NOT NULL DEFAULT 1,
  UNIQUE KEY codes (codeschool, codefolder)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS notices (
  id INT AUTO_INCREMENT PRIMARY KEY,
  email VARCHAR(190) NOT NULL,
  count INT NOT NULL,
  sent TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;
