DROP DATABASE IF EXISTS sampling;
CREATE DATABASE sampling;
CREATE TABLE sampling.`odd``name` (`val``ue` INT);
INSERT INTO sampling.`odd``name` VALUES (1), (2), (3);
