/*
 * Turns the bridge parameters into JDBC options for a MySQL import, then picks a database importer
 * that suits the server's version. createOptions reads the host, port, credentials, schema filter
 * and table filter into a JdbcImportOptions bound to the MySQL driver class. getDatabaseImporter
 * then uses the inherited options to read the server version, picks an importer and caches it in
 * dbImporter. The two nested subclasses are the single-model and multi-model entry points, and
 * both hand off to inherited run methods.
 */
package MITI.bridges.jdbc4.Import.database.mysql;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.database.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcMySQL.MBI_JDBCMSQL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.sql.SQLException;

/**
 * This model bridge extracts model information from a MySQL database system.
 */
public class MySqlImportBridge extends ImportBridge {

	/**
	 * Multi model variant of this import bridge.
	 */
	static public class MySqlImportBridgeMultiModel extends MySqlImportBridge implements MultiModelImport {
		/**
		 * Hands the parameters and mix manager to the inherited multi-model run path and returns
		 * the directory structure it builds.
		 */
		public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mm) throws MIRException {
			return runMultiModelImport(bridgeOptions, mm);
		}
	}

	/**
	 * Single model variant of this import bridge.
	 */
	static public class MySqlImportBridgeSingleModel extends MySqlImportBridge implements ModelImport {
		/**
		 * Hands off to the inherited single-model run path, which returns one stored model.
		 */
		public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
			return runSingleModelImport(bridgeOptions);
		}
	}

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		String host = bridgeOptions.getValue(MBI_JDBCMSQL.BP_HOST_MYSQL, true);
		String port = bridgeOptions.getValue(MBI_JDBCMSQL.BP_PORT_MYSQL, true);
		String userId = bridgeOptions.getValue(MBI_JDBCMSQL.BP_USER, false);
		String password = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String schemas = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MYSQL_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
		String miscellaneous = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MISCELLANEOUS, false);

		// Allow host or url
		String jdbcUrl = buildJdbcUrl("jdbc:mysql://", host, ":", port, null, null);
		printJdbcUrlConstructedLogMessage(jdbcUrl);

		// The driver class name and the built URL are set together in the constructor, before any
		// MySQL-specific setting is applied.
		JdbcImportOptions options = new JdbcImportOptions("com.mysql.cj.jdbc.Driver", jdbcUrl);
		initCommonOptions(options,bridgeOptions);
		options.setSchemas(schemas);
		options.setUser(userId);
		options.setPassword(password);

		// Filters are built from the same schema string given to setSchemas, plus the table list,
		// so both settings come from one value.
		createFilters(options,schemas, tables);
		options.setMiscellaneous(miscellaneous);
		return options;
		}

	/**
	 * Stays null until the first getDatabaseImporter call succeeds; after that, every call returns
	 * this same instance.
	 */
	MySqlDatabaseImporter dbImporter = null;

	/**
	 * MySqlImportBridge create an MySqlDatabaseImporter to handle 5.5 or 5.6 differently.
	 */
	@Override
	public DatabaseImporter getDatabaseImporter(String connectionString) throws MIRException {
		if (dbImporter == null) {
			DatabaseEnvironmentImporter databaseEnvironment = null;
			try {
				// If opening the environment throws SQLException, nothing is cached and the error
				// becomes a MIRException that carries the connection string and the driver's
				// message, so a later call will try again.
				databaseEnvironment = new DatabaseEnvironmentImporter(options, DatabaseImporter.isRequireDatabaseConnection);
			} catch (SQLException e) {
				BLIB.DBG_DEBUG.log("Can not load database verion.");
				throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), e.getMessage()));
			}
			int majorVersion = databaseEnvironment.getDatabaseMajorVersion();
			// Only versions above 5.5 get the default importer: 8.0 passes since 8 > 5, and 5.6
			// passes since minor 6 > 5. Both 5.5 and 4.x fall to the 5.5-compatible importer.
			if (majorVersion > 5 || (majorVersion == 5 && databaseEnvironment.getDatabaseMinorVersion() > 5)) {
				dbImporter = new MySqlDatabaseImporter(options, databaseEnvironment);
				BLIB.DBG_DEBUG.log("Created 5.6.x compatible instance.");
			} else {
				dbImporter = new MySql5_5DatabaseImporter(options, databaseEnvironment);
				BLIB.DBG_DEBUG.log("Created 5.5 compatible instance.");
			}
		}
		return dbImporter;
	}

	/**
	 * Identifies the MySQL specific schema parameter.
	 */
	@Override
	protected boolean isSchemaParameter(String parameterName) {
		// Only an exact, case-sensitive match with the MySQL schema parameter id counts; a null
		// name throws NullPointerException because equals is called on it.
		return (parameterName.equals(MBI_JDBCMSQL.BP_MYSQL_SCHEMA.getParameterId()));
	}
}
