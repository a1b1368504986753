/*
 * Holds the display texts for the MySQL JDBC import bridge: a description of the bridge, plus a
 * name, description and default literal for each parameter. One private instance, named
 * "JdbcMySQLImport", is the shared collection, and each public constant registers a TextLiteral in
 * it through the inner-class form COLLECTION.new TextLiteral(key, text). Many texts contain ${...}
 * markers, such as ${BridgeLib.import_bridge_name}, which stay as literal text in these strings.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * This read only class contains the literal values for the JdbcMySQLImport object.
 */
public class JdbcMySQLImportLiterals extends TextLiteralCollection {
	/**
	 * The private constructor means the only instance is COLLECTION; the name passed to super has
	 * the same form as the prefix in markers such as ${JdbcCommonImport.bp_miscellaneous_desc}.
	 */
	private JdbcMySQLImportLiterals() {
		super("JdbcMySQLImport");
	}

	/**
	 * This field must stay above every constant, because static initializers run in textual order;
	 * if it were moved below them, COLLECTION.new would run on a null reference and class
	 * initialization would fail.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcMySQLImportLiterals();

	/**
	* This import bridge uses a JDBC connection to a MySQL database server
     	* to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.)
     	* and parse any SQL (e.g. Views, Stored Procedures)to produce the data
     	* flow lineage.
     	*
    	* This import bridge imports the database server metadata as multi models
     	* with one model per schema. Further imports (incremental harvesting)
     	* will detect changes in schema to only import changed schemas
     	* (reusing already harvested unchanged schemas).
	*
     	* ${BridgeLib.bridge_spec_common_requirements_header}
     	* See the driver Location parameter for any JDBC driver requirements.
     	* See the User parameter for any user permission requirements.
	*
     	* Permissions:
     	* The username specified must have the SELECT, SHOW VIEW and EXECUTE permissions
     	* for each target MySQL schema that contains metadata.
     	*
     	* ${BridgeLib.bridge_spec_common_faq_header}
    	* n/a
	*
     	* ${BridgeLib.bridge_spec_common_limitations_header}
    	*
     	* ${BridgeLib.bridge_spec_common_support_header}
     	*/
	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_JDBCMYSQL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_jdbcmysql_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a MySQL database server to extract all its metadata (e.g. Schemas, Tables,"
					+ " Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures)to produce the data flow lineage.\n" + "\n"
					+ "This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema."
					+ " Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).\n"
					+ "\n${BridgeLib.bridge_spec_common_requirements_header}\n"
					+ "See the driver Location parameter for any JDBC driver requirements.\n"
					+ "See the User parameter for any user permission requirements.\n\n"
					+ "Permissions:\nThe username specified must have the SELECT, SHOW VIEW and EXECUTE permissions for each target MySQL schema that contains metadata.\n \n"
					+ "${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n"
					+ "${BridgeLib.bridge_spec_common_limitations_header}\n\n"
					+ "${BridgeLib.bridge_spec_common_support_header}");

	/**
	 * Each parameter has three literals whose keys end in _name, _desc and _default; the first key
	 * argument is the lookup id and the second argument is the shown text.
	 */
	public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name",
			"Driver location");
	/**
	 * ${MODEL_BRIDGE_HOME} in this text is a marker like the ${BridgeLib...} ones and stays
	 * unexpanded here.
	 */
	public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"The JDBC driver folder location where all found JAR files will be added to the CLASSPATH.\n"
					+ "The MySQL JDBC driver default location is: ${MODEL_BRIDGE_HOME}/java/Jdbc/mysl\n"
					+ "\n"
					+ "The MySQL or MySQL Connector/J JDBC driver can be found at: https://dev.mysql.com/downloads/connector/j/\n"
					+ "\n"
					+ "The 'com.mysql.jdbc.Driver' JDBC driver with the 'MySQL-AB JDBC Driver' name is required.");
	/**
	 * An empty default means no driver folder is preset.
	 */
	public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");
	public static final TextLiteralCollection.TextLiteral BP_HOST_MYSQL_NAME = COLLECTION.new TextLiteral("bp_host_mysql_name", "Host");
	/**
	 * The text accepts three forms for the same parameter: a plain host name, an IP address, or a
	 * complete jdbc:mysql URL that holds the database name.
	 */
	public static final TextLiteralCollection.TextLiteral BP_HOST_MYSQL_DESC = COLLECTION.new TextLiteral("bp_host_mysql_desc",
			"The host name used by JDBC to connect to the database server (localhost by default) e.g.\n" + "MyDatabaseServer.example\n" + "\n"
					+ "or its IP address, e.g.\n" + "203.0.113.2\n" + "\n" + "or its fully qualified JDBC connection string, e.g.\n"
					+ "jdbc:mysql://COMPUTER_NAME_OR_IP/DATABASE_NAME");
	/**
	 * This matches the "localhost by default" wording in the host description.
	 */
	public static final TextLiteralCollection.TextLiteral BP_HOST_MYSQL_DEFAULT = COLLECTION.new TextLiteral("bp_host_mysql_default", "localhost");
	public static final TextLiteralCollection.TextLiteral BP_PORT_MYSQL_NAME = COLLECTION.new TextLiteral("bp_port_mysql_name", "Port");
	/**
	 * The description says this value is ignored when the host is already a full JDBC URL that
	 * includes a port.
	 */
	public static final TextLiteralCollection.TextLiteral BP_PORT_MYSQL_DESC = COLLECTION.new TextLiteral("bp_port_mysql_desc",
			"The port used by JDBC to connect to the database server (3306 by default for MySQL).\n"
					+ "This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port.");
	/**
	 * The default is kept as the string "3306", the same number the port description gives.
	 */
	public static final TextLiteralCollection.TextLiteral BP_PORT_MYSQL_DEFAULT = COLLECTION.new TextLiteral("bp_port_mysql_default", "3306");
	public static final TextLiteralCollection.TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * The user text covers both the connection user and the permission advice: first import with a
	 * full administrator user, then narrow the privileges once that import succeeds.
	 */
	public static final TextLiteralCollection.TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
			"The user name used by JDBC to connect to the database server.\n"
					+ "This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name.\n"
					+ "\n" + "USER PERMISSIONS\n"
					+ "As with any other bridges, this ${BridgeLib.import_bridge_name} is warranted to be read only and only extracts metadata."
					+ " Therefore the user of this ${BridgeLib.import_bridge_name} requires much less permissions than classic users needing to read/write data.\n" + "\n"
					+ "However, this ${BridgeLib.import_bridge_name} needs a user with (read only) access to system tables in order to access advanced"
					+ " metadata such as the SQL of views or stored procedures which are not implemented in the metadata portion of the JDBC driver,"
					+ " therefore the Database Administrator (DBA) needs to be involved in order get the proper user with enough permissions.\n" + "\n"
					+ "Note that there are no specific instructions as to what are the minimal set of permissions required as it varies from different database types and versions."
					+ "  In order to ensure that this ${BridgeLib.import_bridge_name} is working properly, one must first import using this ${BridgeLib.import_bridge_name} with a FULL Sys Admin type username (all permissions), i.e., the same type of username that is used to create and maintain the DB. Once this ${BridgeLib.import_bridge_name} is working properly against a given DB, then the DBA may create a user with lesser privileges that still produce a successful result.");
	/**
	 * An empty default means no user is preset.
	 */
	public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
	public static final TextLiteralCollection.TextLiteral BP_MYSQL_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_mysql_schema_name", "Schema");
	/**
	 * The schema text describes a semicolon-separated pattern list: % is a wildcard, NOT excludes,
	 * and single quotes wrap names with special characters. For example, "A%; %B; NOT %SYS" keeps
	 * names like A% or like %B, minus any like %SYS, while an empty list means all user schemas.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MYSQL_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_mysql_schema_desc",
			"The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\n" + "schema1; schema2\n" + "\n"
					+ "All user schemas are imported if that list is empty.\n" + "\n"
					+ "All system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n"
					+ "\n" + "Schema name patterns using a SQL like expression syntax:\n" + "\n" + "- Inclusion syntax:\n" + "using '%, e.g.\n"
					+ "A%; %B; %C%; D\n" + "- start with A or\n" + "- end with B or\n" + "- contain C or\n" + "- equal D\n" + "\n"
					+ "- Exclusion syntax:\n" + "using 'NOT\", e.g.\n" + "A%; %B; NOT %SYS; NOT 'SYS%'\n" + "- where (name like A% or name like %B)\n"
					+ "- and (name NOT like %SYS)\n" + "- and (name NOT like 'SYS%')\n" + "\n" + "- Special characters:\n" + "using single quote, e.g.\n"
					+ "OneWord%; 'Two Words%'");

	/**
	 * This key is bp_schema_jdbc_default and does not follow the bp_mysql_schema_ pattern of the
	 * name and description, so lookups must use exactly this key.
	 */
	public static final TextLiteralCollection.TextLiteral BP_SCHEMA_JDBC_DEFAULT = COLLECTION.new TextLiteral("bp_schema_jdbc_default", "");

	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text starts with a newline and otherwise only holds a marker that brings in the common
	 * JDBC import's miscellaneous description.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
	/**
	 * An empty default means no miscellaneous options are preset.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
}
