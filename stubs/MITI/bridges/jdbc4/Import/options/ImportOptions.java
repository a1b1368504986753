// Stand-in for the host's SDK: the options of a database import.
package MITI.bridges.jdbc4.Import.options;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

public class ImportOptions {
	private final String driverClass;
	private final String connectionString;
	private String user;
	private String password;
	private String schemas;
	private String schemaFilter = "";
	private String tableFilter = "";
	private String miscellaneous = "";

	public ImportOptions(String driverClass, String connectionString) {
		this.driverClass = driverClass;
		this.connectionString = connectionString;
	}

	/**
	 * Opens a connection with the driver, URL, user and password.
	 */
	public Connection connect() throws SQLException {
		try {
			Class.forName(driverClass);
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver " + driverClass + " not found", e);
		}
		return DriverManager.getConnection(connectionString, user, password);
	}

	public String getConnectionString() {
		return connectionString;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSchemas(String schemas) {
		this.schemas = schemas;
	}

	public void setFilters(String schemaFilter, String tableFilter) {
		this.schemaFilter = schemaFilter;
		this.tableFilter = tableFilter;
	}

	public String getSchemaFilter() {
		return schemaFilter;
	}

	public String getTableFilter() {
		return tableFilter;
	}

	public void setMiscellaneous(String miscellaneous) {
		this.miscellaneous = miscellaneous;
	}

	/**
	 * The miscellaneous option -s keeps the system schemas; other words are ignored.
	 */
	public boolean isSystemSchemasImported() {
		return Arrays.asList(miscellaneous.trim().split("\\s+")).contains("-s");
	}
}
