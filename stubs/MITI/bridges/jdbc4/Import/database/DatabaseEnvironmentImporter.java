// Stand-in for the host's SDK: reads the version of the database server.
package MITI.bridges.jdbc4.Import.database;

import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class DatabaseEnvironmentImporter {
	private final int databaseMajorVersion;
	private final int databaseMinorVersion;

	public DatabaseEnvironmentImporter(ImportOptions options, boolean requireDatabaseConnection) throws SQLException {
		try (Connection connection = options.connect()) {
			DatabaseMetaData metaData = connection.getMetaData();
			databaseMajorVersion = metaData.getDatabaseMajorVersion();
			databaseMinorVersion = metaData.getDatabaseMinorVersion();
		}
	}

	public int getDatabaseMajorVersion() {
		return databaseMajorVersion;
	}

	public int getDatabaseMinorVersion() {
		return databaseMinorVersion;
	}
}
