// Stand-in for the host's SDK: the base of the database importers; runs their load methods and builds the model.
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.DatabaseObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRStoreModel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DatabaseImporter {
	public static final boolean isRequireDatabaseConnection = true;

	protected final ImportOptions options;
	protected String hostName;
	protected String dbName;
	protected JdbcDriverInfo driverInfo;
	private String dbType;
	private final MIRStoreModel model = new MIRStoreModel();
	private final List<DatabaseObject> objects = new ArrayList<DatabaseObject>();
	private final Set<String> keyColumnPaths = new HashSet<String>();

	/**
	 * The JDBC driver, and the oldest driver and JDBC versions, that an importer needs.
	 */
	public static class JdbcDriverInfo {
		private final String driverName;
		private final int majorVersion;
		private final int minorVersion;
		private final int jdbcMajorVersion;
		private final int jdbcMinorVersion;

		public JdbcDriverInfo(DatabaseImporter importer, String driverName, int majorVersion, int minorVersion, int jdbcMajorVersion, int jdbcMinorVersion) {
			this.driverName = driverName;
			this.majorVersion = majorVersion;
			this.minorVersion = minorVersion;
			this.jdbcMajorVersion = jdbcMajorVersion;
			this.jdbcMinorVersion = jdbcMinorVersion;
		}
	}

	protected DatabaseImporter(ImportOptions importOptions, DatabaseEnvironmentImporter importLoader) throws MIRException {
		this(importOptions);
	}

	protected DatabaseImporter(ImportOptions importOptions) throws MIRException {
		options = importOptions;
	}

	protected abstract void loadProperties(Connection connection) throws MIRException;

	protected abstract void loadCatalogs(Connection connection) throws MIRException;

	protected abstract void loadSchemas(Connection connection) throws MIRException;

	protected abstract void loadClassifiers(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadFeatures(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadForeignKeyColumns(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadIndexMembers(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadProcedures(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadArguments(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadSqlTexts(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadTriggers(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadSynonyms(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract void loadTimeProperties(Connection connection, Collection<Schema> schemaFilter) throws MIRException;

	protected abstract String getNameCanonicalForm(String name);

	protected abstract boolean isSingleThreaded();

	protected abstract String getDatatypeMappingCode();

	protected abstract JdbcDriverInfo getJdbcDriverInfo();

	protected abstract int getCaseSensitive();

	protected abstract int getSchemaCaseSensitive();

	/**
	 * Data sampling, for the host: the query with @columns, @from and @recordsLimit to fill.
	 */
	public abstract String getDataQueryTemplate();

	public abstract String buildQueryColumnName(String schemaName, String tableName, String columnName);

	public abstract List<String> buildQueryRandom(Connection connection, String schemaName, String tableName, String columnName, long sampleSize) throws MIRException;

	/**
	 * Imports the model: the accepted schemas and, of their objects, those whose table or procedure was imported.
	 */
	public MIRStoreModel importModel() throws MIRException {
		List<Schema> schemaFilter = new ArrayList<Schema>();
		try (Connection connection = options.connect()) {
			loadProperties(connection);
			loadCatalogs(connection);
			loadSchemas(connection);
			for (DatabaseObject object : objects) {
				if (object instanceof Schema && (!((Schema) object).isSystem() || options.isSystemSchemasImported())) {
					schemaFilter.add((Schema) object);
				}
			}
			loadClassifiers(connection, schemaFilter);
			loadFeatures(connection, schemaFilter);
			loadCandidateKeyColumns(connection, schemaFilter);
			loadForeignKeyColumns(connection, schemaFilter);
			loadIndexMembers(connection, schemaFilter);
			loadProcedures(connection, schemaFilter);
			loadArguments(connection, schemaFilter);
			loadSqlTexts(connection, schemaFilter);
			loadTriggers(connection, schemaFilter);
			loadSynonyms(connection, schemaFilter);
			loadTimeProperties(connection, schemaFilter);
			JdbcDriverInfo required = getJdbcDriverInfo();
			DatabaseMetaData metaData = connection.getMetaData();
			if (metaData.getDriverMajorVersion() * 1000 + metaData.getDriverMinorVersion() < required.majorVersion * 1000 + required.minorVersion
					|| metaData.getJDBCMajorVersion() * 1000 + metaData.getJDBCMinorVersion() < required.jdbcMajorVersion * 1000 + required.jdbcMinorVersion) {
				BLIB.DBG_DEBUG.log("Warning: the JDBC driver is older than " + required.driverName + " " + required.majorVersion + "." + required.minorVersion + " (JDBC " + required.jdbcMajorVersion + "." + required.jdbcMinorVersion + ").");
			}
		} catch (SQLException e) {
			throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), e.getMessage()), e);
		}
		model.setDatabase(dbName, hostName, dbType, getDatatypeMappingCode());
		Set<String> schemaNames = new HashSet<String>();
		Set<String> ownerPaths = new HashSet<String>();
		for (Schema schema : schemaFilter) {
			schemaNames.add(schema.getName());
		}
		for (DatabaseObject object : objects) {
			if (object instanceof Classifier || object instanceof Procedure) {
				ownerPaths.add(object.getSchemaName() + "." + object.getName());
			}
		}
		for (DatabaseObject object : objects) {
			if (schemaNames.contains(object.getSchemaName()) && (object.getOwnerName() == null || ownerPaths.contains(object.getSchemaName() + "." + object.getOwnerName()))) {
				model.getObjects().add(object);
			}
		}
		return model;
	}

	protected void setDbType(String dbType) {
		this.dbType = dbType;
	}

	protected void setCaseSensitive() {
		model.setCaseSensitive(getCaseSensitive(), getSchemaCaseSensitive());
	}

	protected void setDate(MIRDate creationDate, MIRDate modificationDate) {
		model.setDates(creationDate, modificationDate);
	}

	protected Statement createStatement(Connection connection) throws SQLException {
		return connection.createStatement();
	}

	protected void close(AutoCloseable resource) {
		try {
			if (resource != null) {
				resource.close();
			}
		} catch (Exception e) {
			BLIB.DBG_DEBUG.log("Can not close: " + e.getMessage());
		}
	}

	protected MIRException prepareLoadDbObjectsException(String query, SQLException e) {
		return new MIRException("Can not load the database objects with " + query + ": " + e.getMessage(), e);
	}

	/**
	 * @return "" for an empty schema filter, else the condition on the column, starting with " AND"
	 */
	protected String buildSchemaCondition(String column) {
		return buildCondition(column, options.getSchemaFilter());
	}

	protected String buildTableCondition(String column) {
		return buildCondition(column, options.getTableFilter());
	}

	/**
	 * Turns a filter such as "A%; D; NOT %SYS; 'Two Words%'" into " AND (c LIKE 'A%' OR c = 'D' OR c LIKE 'Two Words%') AND c NOT LIKE '%SYS'".
	 */
	private static String buildCondition(String column, String filter) {
		List<String> inclusions = new ArrayList<String>();
		StringBuilder exclusions = new StringBuilder();
		for (String item : filter.split(";")) {
			item = item.trim();
			boolean excluded = item.startsWith("NOT ");
			if (excluded) {
				item = item.substring(4).trim();
			}
			if (item.length() > 1 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			if (item.isEmpty()) {
				continue;
			}
			boolean like = item.contains("%");
			String value = " '" + item.replace("'", "''") + "'";
			if (excluded) {
				exclusions.append(" AND ").append(column).append(like ? " NOT LIKE" : " <>").append(value);
			} else {
				inclusions.add(column + (like ? " LIKE" : " =") + value);
			}
		}
		return (inclusions.isEmpty() ? "" : " AND (" + String.join(" OR ", inclusions) + ")") + exclusions;
	}

	protected void addSchema(Schema schema) {
		objects.add(schema);
	}

	protected void addClassifier(Classifier classifier) {
		objects.add(classifier);
	}

	protected void addFeature(Feature feature) {
		objects.add(feature);
	}

	/**
	 * Adds a key column once, however often the same schema, table, key and column come.
	 */
	protected void addCandidateKeyColumn(KeyColumn keyColumn) {
		if (keyColumnPaths.add(keyColumn.getColumnPath())) {
			objects.add(keyColumn);
		}
	}

	protected void addForeignKeyColumn(Association association) {
		objects.add(association);
	}

	protected void addIndexMember(IndexMember indexMember) {
		objects.add(indexMember);
	}

	protected void addProcedure(Procedure procedure) {
		objects.add(procedure);
	}

	protected void addArgument(Argument argument) {
		objects.add(argument);
	}

	protected void addSqlText(SqlText sqlText) {
		objects.add(sqlText);
	}

	/**
	 * @param timing 0 before, 1 after, 2 instead of the event
	 * @return whether the trigger was registered
	 */
	protected boolean registerTrigger(Trigger.TriggerOwnerType ownerType, String schemaName, String triggerName, String owner, String tableSchemaName, String tableName, byte timing, Trigger.TriggerEventType event, String body,
			boolean onAllTables) {
		return objects.add(new Trigger(tableSchemaName, tableName, triggerName, timing, event, body));
	}
}
