// Stand-in for the host's SDK: the base of the database import bridges.
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.objects.DatabaseObject;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public abstract class ImportBridge {
	protected ImportOptions options;

	protected abstract ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException;

	public abstract DatabaseImporter getDatabaseImporter(String connectionString) throws MIRException;

	/**
	 * Identifies the bridge's schema parameter, for the host.
	 */
	protected abstract boolean isSchemaParameter(String parameterName);

	protected MIRStoreModel runSingleModelImport(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptions(bridgeOptions);
		return getDatabaseImporter(options.getConnectionString()).importModel();
	}

	/**
	 * Imports one model per schema.
	 */
	protected MIRDirectoryStructureModel runMultiModelImport(BridgeOptions bridgeOptions, MIRMixManager mm) throws MIRException {
		MIRStoreModel model = runSingleModelImport(bridgeOptions);
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		for (DatabaseObject object : model.getObjects()) {
			if (object instanceof Schema) {
				directory.put(object.getName(), model.getSchemaModel(object.getName()));
			}
		}
		return directory;
	}

	/**
	 * @return the JDBC URL, or the host itself when it is one; an empty port or database is left out
	 */
	protected String buildJdbcUrl(String prefix, String host, String portSeparator, String port, String databaseSeparator, String database) {
		if (host.startsWith("jdbc:")) {
			return host;
		}
		String url = prefix + host;
		if (port != null && !port.isEmpty()) {
			url += portSeparator + port;
		}
		if (database != null && !database.isEmpty()) {
			url += databaseSeparator + database;
		}
		return url;
	}

	protected void printJdbcUrlConstructedLogMessage(String jdbcUrl) {
		BLIB.DBG_DEBUG.log("JDBC URL constructed: " + jdbcUrl);
	}

	/**
	 * Sets the host's common options: none are needed here.
	 */
	protected void initCommonOptions(ImportOptions options, BridgeOptions bridgeOptions) {
	}

	protected void createFilters(ImportOptions options, String schemas, String tables) {
		options.setFilters(schemas, tables);
	}
}
