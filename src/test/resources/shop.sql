DROP DATABASE IF EXISTS shop;
CREATE DATABASE shop;
USE shop;
CREATE TABLE customer (
	id INT PRIMARY KEY,
	email VARCHAR(80) NOT NULL UNIQUE,
	name VARCHAR(40) DEFAULT 'anonymous' COMMENT 'Full name'
) COMMENT 'Customers';
CREATE TABLE orders (
	id INT PRIMARY KEY,
	customer_id INT,
	total DECIMAL(10,2) NOT NULL,
	INDEX idx_total (total),
	CONSTRAINT fk_customer FOREIGN KEY (customer_id) REFERENCES customer (id) ON UPDATE CASCADE ON DELETE SET NULL
);
CREATE VIEW big_orders AS SELECT id, total FROM orders WHERE total > 100;
CREATE PROCEDURE add_order(IN p_customer INT, OUT p_id INT) BEGIN SELECT COALESCE(MAX(id), 0) + 1 INTO p_id FROM orders; INSERT INTO orders VALUES (p_id, p_customer, 0); END;
CREATE FUNCTION order_count(p_customer INT) RETURNS INT READS SQL DATA RETURN (SELECT COUNT(*) FROM orders WHERE customer_id = p_customer);
CREATE TRIGGER orders_total BEFORE INSERT ON orders FOR EACH ROW SET NEW.total = GREATEST(NEW.total, 0);
