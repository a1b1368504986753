// Stand-in for the host's SDK: the options of an import through a JDBC driver.
package MITI.bridges.jdbc4.Import.options;

public class JdbcImportOptions extends ImportOptions {
	public JdbcImportOptions(String driverClass, String connectionString) {
		super(driverClass, connectionString);
	}
}
