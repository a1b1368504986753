/*
 * Holds five constant bridge parameters, built once when the class is initialized; each takes a
 * fixed upper-case key, then a name text and a default text from the literals class.
 */
package MITI.messages.MIRJdbcMySQL;

import MITI.bridges.javabridge.BridgeParameter;
import MITI.literals.JdbcMySQLImportLiterals;

/**
 * The parameters of the MySQL import bridge, made from their names and default values in JdbcMySQLImportLiterals.
 */
public class MBI_JDBCMSQL {
	/**
	 * Host and port are two separate parameters, each with its own name and default literal.
	 */
	public static final BridgeParameter BP_HOST_MYSQL = new BridgeParameter("HOST", JdbcMySQLImportLiterals.BP_HOST_MYSQL_NAME.getText(), JdbcMySQLImportLiterals.BP_HOST_MYSQL_DEFAULT.getText());
	public static final BridgeParameter BP_PORT_MYSQL = new BridgeParameter("PORT", JdbcMySQLImportLiterals.BP_PORT_MYSQL_NAME.getText(), JdbcMySQLImportLiterals.BP_PORT_MYSQL_DEFAULT.getText());
	public static final BridgeParameter BP_USER = new BridgeParameter("USER", JdbcMySQLImportLiterals.BP_USER_NAME.getText(), JdbcMySQLImportLiterals.BP_USER_DEFAULT.getText());
	/**
	 * The name comes from a MySQL schema literal, but the default comes from
	 * BP_SCHEMA_JDBC_DEFAULT.
	 */
	public static final BridgeParameter BP_MYSQL_SCHEMA = new BridgeParameter("SCHEMA", JdbcMySQLImportLiterals.BP_MYSQL_SCHEMA_NAME.getText(), JdbcMySQLImportLiterals.BP_SCHEMA_JDBC_DEFAULT.getText());
	public static final BridgeParameter BP_MISCELLANEOUS = new BridgeParameter("MISCELLANEOUS", JdbcMySQLImportLiterals.BP_MISCELLANEOUS_NAME.getText(), JdbcMySQLImportLiterals.BP_MISCELLANEOUS_DEFAULT.getText());
}
