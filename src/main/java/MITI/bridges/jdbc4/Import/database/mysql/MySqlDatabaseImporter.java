/*
 * Reads MySQL metadata from information_schema views and SHOW statements and passes each row to
 * the inherited add methods as model objects: schemas, tables and views, columns, keys, indexes,
 * routines with their arguments and bodies, view SQL and triggers. loadProperties sets the foreign
 * key and unique check flags and the table-name case rule, which later loaders read through shared
 * instance fields, so it must run before them or the flags keep their defaults. Most loaders build
 * one query, append the inherited schema and table filter conditions, walk the rows, rethrow
 * SQLException through prepareLoadDbObjectsException, and close the result set and statement in
 * finally. Per-table index data comes from SHOW INDEX queries run by createTableIndexesOrKeys,
 * which loadClassifiers and loadIndexMembers both call. Identifiers placed into those queries are
 * wrapped in backticks, with any backticks inside them doubled.
 */
package MITI.bridges.jdbc4.Import.database.mysql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.sdk.MIRDate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Importer bridge for MySQL database.
 */
public class MySqlDatabaseImporter extends DatabaseImporter {

	/** List of MySQL system schemes */
	private static List<String> mySqlSystemSchemes;

	/** Filter of MySQL system schemes */
	private static String systemSchemesFilter = "";

	/** indicates, whether foreign key constraints are disabled */
	private boolean isForeignKeysDisabled = false;

	/** indicates, whether unique key constraints are disabled */
	private boolean isUniqueKeysDisabled = false;

	/**
	 * Starts true and is replaced in loadProperties from lower_case_table_names; until then
	 * getNameCanonicalForm returns names unchanged. It also sets the case flag on each classifier
	 * and the value of getSchemaCaseSensitive.
	 */
	private boolean isTableSchemaNamesCaseSensitive = true;

	/**
	 * Constructor for the object
	 *
	 * @param importOptions
	 * @param importLoader
	 * @throws MIRException
	 */
	protected MySqlDatabaseImporter(ImportOptions importOptions, DatabaseEnvironmentImporter importLoader) throws MIRException {
		super(importOptions, importLoader);
		setDbType("MYSQL");

		// Names of the schemas that loadSchemas marks as system. The list lives in a static field,
		// so each construction through this constructor replaces it for every instance.
		mySqlSystemSchemes = new ArrayList<String>(Arrays.asList(new String[] { "information_schema", "mysql", "performance_schema", "sys" }));

		// Each pass appends the name in single quotes, followed by a comma, to the static filter
		// string, after whatever text that string already holds.
		for (String val : mySqlSystemSchemes) {
			systemSchemesFilter += "'" + val + "',";
		}
		systemSchemesFilter = systemSchemesFilter.substring(0, systemSchemesFilter.length() - 2);
	}

	/**
	 * Passes only the options to the base class; the type code and the system-schema list are set
	 * only by the two-argument constructor.
	 */
	public MySqlDatabaseImporter(ImportOptions importOptions) throws MIRException {
		super(importOptions);
	}

	/**
	 * Gives the key form of a table name: unchanged while names are case sensitive, otherwise
	 * lower-cased, so Orders becomes orders when lower_case_table_names is anything but 0.
	 */
	@Override
	protected String getNameCanonicalForm(String name) {
		if (isTableSchemaNamesCaseSensitive) {
			return name;
		} else {
			return name.toLowerCase();
		}
	}

	@Override
	protected boolean isSingleThreaded() {
		return false;
	}

	/**
	 * Reads every server variable with SHOW VARIABLES and keeps only the few this importer needs;
	 * rows for any other variable are ignored.
	 */
	@Override
	protected void loadProperties(Connection connection) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SHOW VARIABLES;";
		// Stays empty if the server does not report lower_case_table_names, and an empty value
		// makes names count as case insensitive below.
		String lower_case_table_names = "";
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			String version = "";
			String versionComment = "";

			while (resultSet.next()) {
				String variableName = resultSet.getString(1);
				String variableValue = resultSet.getString(2);
				// Any value other than ON, such as OFF, marks foreign keys as disabled; this loop
				// only ever sets the flag and never clears it.
				if (variableName.equalsIgnoreCase("foreign_key_checks") && !variableValue.equalsIgnoreCase("ON")) {
					isForeignKeysDisabled = true;
				} else if (variableName.equalsIgnoreCase("version")) {
					version = variableValue;
				} else if (variableName.equalsIgnoreCase("version_comment")) {
					versionComment = variableValue;
				} else if (variableName.equalsIgnoreCase("unique_checks") && !variableValue.equalsIgnoreCase("ON")) {
					isUniqueKeysDisabled = true;
				} else if (variableName.equalsIgnoreCase("hostname")) {
					// hostName and dbName are inherited fields filled from the server reply.
					hostName = variableValue;
				} else if (variableName.equalsIgnoreCase("lower_case_table_names")) {
					lower_case_table_names = variableValue;
				}
				// Rebuilt on every row, so after the loop it holds the last comment and version
				// seen; comment X and version Y give "X - Y ".
				dbName = versionComment + " - " + version + " ";
			}

		} catch (SQLException e) {
			// The failing query text is passed along with the cause.
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}

		isTableSchemaNamesCaseSensitive = lower_case_table_names.equalsIgnoreCase("0"); // only lower_case_table_names = 0 means case sensitive names
		// Called only after the flag above holds the value read from the server.
		setCaseSensitive(); // Set Case Sensitive
	}

	/**
	 * Reads one row per routine parameter from information_schema.parameters, including the result
	 * row of each function, and adds each row as an Argument keyed by schema and routine name.
	 */
	@Override
	protected void loadArguments(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		// The precision column is the first non-null of datetime precision, numeric precision and
		// character length, with no table prefix.
		String querySQL = "SELECT specific_schema, specific_name, parameter_name, parameter_mode, data_type, " + getPrecisionStatement("") + " as typeprecision, numeric_scale, ordinal_position FROM information_schema.parameters WHERE 1 "
				+ buildSchemaCondition("specific_schema");
		try {
			stmt = connection.createStatement();
			resultSet = stmt.executeQuery(querySQL);
			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String objectName = resultSet.getString(2);
				String argName = resultSet.getString(3); // null argument name means function result
				String argMode = resultSet.getString(4);
				String dataType = resultSet.getString(5);
				// getLong and getInt return 0 for SQL NULL, so a type with no precision or scale
				// gets size 0 and scale 0.
				long typePrecision = resultSet.getLong(6);
				int typeScale = resultSet.getInt(7);
				// MySQL gives a function's result row position 0 and its parameters positions from
				// 1 upward; adding one makes the result 1 and the first parameter 2.
				int ordinalPosition = resultSet.getInt(8) + 1;

				// The result row has no name, so it is stored under RETURNS as both name and
				// display name.
				if (argName == null) {
					argName = "RETURNS";
				}
				Argument argument = new Argument(null, schemaName, null, objectName, argName, argName);
				argument.setTypeName(dataType);
				argument.setTypeDisplayName(dataType);
				argument.setSize(typePrecision);
				argument.setScale(typeScale);
				argument.setPosition(ordinalPosition);
				argument.setCaseSensitive(false);
				// Parameter mode is null on the result row, which becomes UNKNOWN; a non-null mode
				// other than IN, OUT or INOUT leaves the kind as the Argument constructor set it.
				if (argMode != null) {
					switch (argMode) {
					case "IN": {
						argument.setKind(Argument.ArgumentType.IN);
						break;
					}
					case "OUT": {
						argument.setKind(Argument.ArgumentType.OUT);
						break;
					}
					case "INOUT": {
						argument.setKind(Argument.ArgumentType.IN_OUT);
						break;
					}
					}
				} else {
					argument.setKind(Argument.ArgumentType.UNKNOWN);
				}

				addArgument(argument);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Pairs each foreign key column with the column it references by joining key_column_usage to
	 * referential_constraints on constraint schema and name. The IS NOT NULL test on
	 * position_in_unique_constraint keeps only foreign key columns, and each row becomes one
	 * Association from the referenced KeyColumn to the source KeyColumn.
	 */
	@Override
	protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement refStmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT f.referenced_table_schema, f.referenced_table_name, r.unique_constraint_name, f.referenced_column_name," + "f.table_schema, f.table_name, f.constraint_name, f.column_name, f.ordinal_position, r.update_rule, r.delete_rule" + " FROM information_schema.key_column_usage f"
				+ " INNER JOIN information_schema.referential_constraints r ON (f.constraint_schema=r.constraint_schema AND f.constraint_name=r.constraint_name)" + " WHERE f.position_in_unique_constraint IS NOT NULL" + buildSchemaCondition("f.table_schema") + buildTableCondition("f.table_name");
		try {
			refStmt = createStatement(connection);
			resultSet = refStmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String refSchemaName = resultSet.getString(1);
				String refTableName = resultSet.getString(2);
				String refConstraintName = resultSet.getString(3);
				String refColumnName = resultSet.getString(4);
				String srcSchemaName = resultSet.getString(5);
				String srcTableName = resultSet.getString(6);
				String srcConstraintName = resultSet.getString(7);
				String srcColumnName = resultSet.getString(8);
				// This is the column's place within the foreign key, so the second column of a
				// two-column key gets 2; only the source side is given a position.
				short srcOrdinalPos = resultSet.getShort(9);
				String updateRule = resultSet.getString(10);
				String deleteRule = resultSet.getString(11);

				// The referenced side is named after the unique constraint that
				// referential_constraints reports it points at.
				KeyColumn refColumn = new KeyColumn(null, refSchemaName, refTableName, refConstraintName, refColumnName);

				KeyColumn srcColumn = new KeyColumn(null, srcSchemaName, srcTableName, srcConstraintName, srcColumnName);
				srcColumn.setPosition(srcOrdinalPos);

				Association association = new Association(refColumn, srcColumn);
				association.setUpdateRule(parseRule(updateRule));
				association.setDeleteRule(parseRule(deleteRule));
				// The disabled flag from foreign_key_checks is applied only when both rules are
				// SET NULL; for any other pair of rules the association keeps its default.
				if (association.getUpdateRule() == Association.RuleType.SET_NULL && association.getDeleteRule() == Association.RuleType.SET_NULL) {
					association.setDisabled(isForeignKeysDisabled);
				}

				addForeignKeyColumn(association);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(refStmt);
		}
	}

	/**
	 * Maps the rule text from referential_constraints. CASCADE, SET NULL and NO ACTION have their
	 * own values, and anything else, such as RESTRICT or SET DEFAULT, becomes UNSPECIFIED. The
	 * match is exact and case sensitive.
	 */
	private Association.RuleType parseRule(String rule) {
		Association.RuleType ruleType = Association.RuleType.UNSPECIFIED;
		if (rule.equals("CASCADE")) {
			ruleType = Association.RuleType.CASCADE;
		} else if (rule.equals("SET NULL")) {
			ruleType = Association.RuleType.SET_NULL;
		} else if (rule.equals("NO ACTION")) {
			ruleType = Association.RuleType.NONE;
		}
		return ruleType;
	}

	/**
	 * Stores each view's definition as a VIEW SqlText under the view's schema and name; routine
	 * bodies are added separately by loadProcedures.
	 */
	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT v.table_schema, v.table_name, v.view_definition FROM information_schema.views v WHERE 1 " + buildSchemaCondition("v.table_schema") + buildTableCondition("v.table_name");
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String tableName = resultSet.getString(2);
				String sqlBody = resultSet.getString(3);

				SqlText sqlText = new SqlText(null, schemaName, tableName);
				sqlText.setObjectType(SqlText.ObjectType.VIEW);
				sqlText.setSqlText(sqlBody);

				addSqlText(sqlText);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Adds base tables and views as classifiers. For each base table it also runs a second query
	 * on the same connection while the table cursor is still open, and that query adds the table's
	 * non-primary indexes as candidate keys.
	 */
	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT t.table_schema, t.table_name, t.table_type, t.table_comment FROM information_schema.tables t WHERE t.table_type IN ('BASE TABLE', 'VIEW') " + buildSchemaCondition("t.table_schema") + buildTableCondition("t.table_name");
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String tableName = resultSet.getString(2);
				String tableType = resultSet.getString(3);
				String tableComment = resultSet.getString(4);

				// The fourth argument is the canonical name from getNameCanonicalForm, so its
				// value depends on the flag that loadProperties set.
				Classifier classifier = new Classifier(null, schemaName, tableName, getNameCanonicalForm(tableName));
				if (tableType.equals("BASE TABLE")) {
					classifier.setMIRType(Classifier.ClassifierType.TABLE);
					// add table candidate keys from the non-primary indexes
					String sql = String.format("SHOW INDEX FROM %s WHERE Key_name <> 'PRIMARY' ", buildQueryTableName(schemaName, tableName));
					// The PRIMARY index is left out because primary keys are read by
					// loadCandidateKeyColumns; every other index, unique or not, becomes a
					// candidate key whose uniqueness is taken from Non_unique.
					createTableIndexesOrKeys(connection, schemaName, tableName, sql, false);
				} else if (tableType.equals("VIEW")) {
					classifier.setMIRType(Classifier.ClassifierType.VIEW);
				}
				// Tables and views carry the server's name case rule, while features, arguments
				// and procedures are always marked case insensitive.
				classifier.setCaseSensitive(isTableSchemaNamesCaseSensitive);
				classifier.setComment(tableComment);
				addClassifier(classifier);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Reads one row per column from information_schema.columns and adds it as a Feature carrying
	 * type, size, scale, nullability, position, default and comment.
	 */
	@Override
	protected void loadFeatures(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;

		// The fifth column comes from getPrecisionStatement with the c. prefix; for a VARCHAR(40)
		// column the datetime and numeric precisions are null, so the size is 40.
		String querySQL = "SELECT c.table_schema, c.table_name, c.column_name, c.data_type, " + getPrecisionStatement("c.") + ", c.numeric_scale, c.is_nullable, c.ordinal_position, c.column_default, c.column_comment " + "  FROM information_schema.columns c " + "  WHERE 1 " + buildSchemaCondition("c.table_schema") + buildTableCondition("c.table_name");
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String tableName = resultSet.getString(2);
				String columnName = resultSet.getString(3);
				String dataType = resultSet.getString(4);
				long size = resultSet.getLong(5);
				int scale = resultSet.getInt(6);
				// is_nullable holds YES or NO, and anything but an exact YES means not nullable.
				boolean nullable = resultSet.getString(7).equals("YES");
				int position = resultSet.getInt(8);
				String defaultValue = resultSet.getString(9);
				String columnComment = resultSet.getString(10);

				Feature feature = new Feature(null, schemaName, tableName, columnName, columnName);
				feature.setComment(columnComment);
				feature.setTypeName(dataType);
				feature.setTypeDisplayName(dataType);
				feature.setSize(size);
				feature.setScale(scale);
				feature.setNullable(nullable);
				feature.setPosition(position);
				feature.setDefaultValue(defaultValue);
				feature.setCaseSensitive(false);
				addFeature(feature);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Builds a COALESCE over the three precision columns using the given prefix: "c." yields
	 * COALESCE(c.datetime_precision, c.numeric_precision, c.character_maximum_length), and an
	 * empty prefix yields the bare column names.
	 */
	protected String getPrecisionStatement(String tab) {
		return String.format("COALESCE(%sdatetime_precision, %snumeric_precision, %scharacter_maximum_length)", tab, tab, tab);
	}

	@SuppressWarnings("ucd")
	@Override
	protected void loadIndexMembers(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT t.table_schema, t.table_name FROM information_schema.tables t WHERE t.table_type IN ('BASE TABLE') " + buildSchemaCondition("t.table_schema") + buildTableCondition("t.table_name");
		try {
			stmt = createStatement(connection);

			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String tableName = resultSet.getString(2);
				String sql = String.format("SHOW INDEX FROM %s", buildQueryTableName(schemaName, tableName));
				createTableIndexesOrKeys(connection, schemaName, tableName, sql, true);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * build query string for full table name
	 *
	 * @param schemaName
	 * @param tableName
	 * @return
	 */
	public String buildQueryTableName(String schemaName, String tableName) {
		// Puts each part in backticks after escaping it, so schema s and table my`t give
		// `s`.`my``t`.
		return String.format("`%s`.`%s`", escapeIdentifier(schemaName), escapeIdentifier(tableName));
	}

	@Override
	public String buildQueryColumnName(String schemaName, String tableName, String columnName) {
		// Only the column name is used; schema and table are ignored because the column is written
		// unqualified.
		return String.format("`%s`", escapeIdentifier(columnName));
	}

	// doubles backticks so the name stays inside its backtick quotes
	private static String escapeIdentifier(String name) {
		// A null name stays null, and String.format then prints it as the text null.
		return name == null ? null : name.replace("`", "``");
	}

	// load table indexes or candidate keys from a SHOW INDEX query
	private void createTableIndexesOrKeys(Connection connection, String schemaName, String tableName, String sql, boolean isIndex) throws MIRException {

		Statement stmt = null;
		ResultSet resultSet = null;
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(sql);

			// SHOW INDEX columns are read by position: 2 Non_unique, 3 Key_name, 4 Seq_in_index, 5
			// Column_name, 6 Collation. isIndex decides whether each row becomes an index member
			// or a non-primary candidate key.
			while (resultSet.next()) {
				String objectName = resultSet.getString(3);
				// Clustering is not read from SHOW INDEX, so every member is marked non-clustered.
				boolean clustered = false;
				// Non_unique is 0 for a unique index, so 0 means unique.
				boolean unique = resultSet.getInt(2) == 0;
				short ordinalPosition = resultSet.getShort(4);
				String columnName = resultSet.getString(5);
				String order = resultSet.getString(6);

				IndexMember indexMember = new IndexMember(null, schemaName, tableName, objectName, columnName);
				indexMember.setPosition(ordinalPosition);
				indexMember.setUnique(unique);
				indexMember.setClustered(clustered);
				// Collation A means ascending; D, and null for an unsorted index, both become
				// descending.
				if ((order != null) && (order.equals("A"))) {
					indexMember.setAscending(true);
				} else {
					indexMember.setAscending(false);
				}
				indexMember.setCaseSensitive(false);
				if (isIndex) {
					addIndexMember(indexMember);
				} else {
					// Candidate keys built here are never primary and never disabled, and the
					// IndexMember built above is not used on this path.
					addCandidateKeyColumn(schemaName, tableName, objectName, columnName, ordinalPosition, false, unique, false);
				}
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	@Override
	protected String getDatatypeMappingCode() {
		return "MYSQL";
	}

	@Override
	protected void loadCatalogs(Connection connection) throws MIRException {
	}

	/**
	 * Adds each schema that passes the schema filter and marks as system those named in
	 * mySqlSystemSchemes; the name match is exact, so case matters.
	 */
	@Override
	protected void loadSchemas(Connection connection) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT schema_name FROM information_schema.schemata " + " WHERE 1 " + buildSchemaCondition("schema_name");

		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				Schema schema = new Schema(null, schemaName);
				if (mySqlSystemSchemes.contains(schemaName)) {
					schema.setSystem(true);
				}
				addSchema(schema);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Load candidate keys from the MySQL database
	 *
	 * @param connection
	 * @param schemaFilter
	 * @throws MIRException
	 */
	@Override
	protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;

		// Joins table_constraints to key_column_usage on schema, table and constraint name to get
		// the columns of primary and unique constraints; only the schema filter applies here, with
		// no table filter.
		String querySQL = "SELECT f.constraint_schema, f.table_name, f.constraint_name, f.column_name, " + "f.ordinal_position,c.constraint_type FROM information_schema.table_constraints c"
				+ " INNER JOIN information_schema.key_column_usage f ON (c.table_schema=f.table_schema AND c.table_name = f.table_name" + " AND c.constraint_schema=f.constraint_schema AND c.constraint_name = f.constraint_name) "
				+ "WHERE c.constraint_type in ('PRIMARY KEY', 'UNIQUE') " + buildSchemaCondition("f.table_schema");
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String tableName = resultSet.getString(2);
				String objectName = resultSet.getString(3);
				String columnName = resultSet.getString(4);
				short ordinalPosition = resultSet.getShort(5);
				String constraintType = resultSet.getString(6);

				KeyColumn keyColumn = new KeyColumn(null, schemaName, tableName, objectName, columnName);
				keyColumn.setPosition(ordinalPosition);
				keyColumn.setPrimary(constraintType.equals("PRIMARY KEY"));
				// Columns of both PRIMARY KEY and UNIQUE constraints are unique. Primary is set
				// only for the PRIMARY KEY type, and every key shares the disabled flag read from
				// unique_checks.
				keyColumn.setUnique(true);
				keyColumn.setDisabled(isUniqueKeysDisabled);

				addCandidateKeyColumn(keyColumn);
			}

		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * Builds a KeyColumn from the given parts and hands it to the inherited single-argument
	 * addCandidateKeyColumn.
	 */
	private void addCandidateKeyColumn(String schemaName, String tableName, String objectName, String columnName, short ordinalPosition, boolean primary, boolean unique, boolean disabled) {
		KeyColumn keyColumn = new KeyColumn(null, schemaName, tableName, objectName, columnName);
		keyColumn.setPosition(ordinalPosition);
		keyColumn.setPrimary(primary);
		keyColumn.setUnique(unique);
		keyColumn.setDisabled(disabled);
		addCandidateKeyColumn(keyColumn);
	}

	@Override
	protected void loadProcedures(Connection connection, Collection<Schema> schemaFilter) throws MIRException {

		// Only the schema filter applies to routines.
		String querySQL = "SELECT routine_schema, routine_name, routine_type, routine_definition, routine_comment " + "FROM information_schema.routines " + "WHERE 1 " + buildSchemaCondition("routine_schema");
		Statement stmt = null;
		ResultSet resultSet = null;

		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);

			while (resultSet.next()) {
				String schemaName = resultSet.getString(1);
				String objectName = resultSet.getString(2);
				String objectType = resultSet.getString(3);
				String objectBody = resultSet.getString(4);
				String comments = resultSet.getString(5);

				// routine_type, which is PROCEDURE or FUNCTION, is passed as the fifth constructor
				// argument.
				Procedure procedure = new Procedure(null, schemaName, null, objectName, objectType);
				procedure.setComment(comments);
				procedure.setCaseSensitive(false);
				addProcedure(procedure);
				// Each routine body, including a function's, is stored as a separate PROCEDURE
				// SqlText under the same schema and name as the procedure.
				SqlText sqlText = new SqlText(null, schemaName, objectName);
				sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
				sqlText.setSqlText(objectBody);

				addSqlText(sqlText);

			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	@Override
	protected void loadSynonyms(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
	}

	@Override
	protected void loadTimeProperties(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		// The aggregate query returns a single row holding the earliest create_time and the latest
		// update_time across the filtered tables, so setDate runs once.
		String querySQL = "SELECT MIN(create_time), MAX(update_time) FROM information_schema.tables WHERE 1 " + buildSchemaCondition("table_schema");
		try {
			stmt = createStatement(connection);
			resultSet = stmt.executeQuery(querySQL);
			while (resultSet.next()) {
				setDate(new MIRDate(resultSet.getDate(1)), new MIRDate(resultSet.getDate(2)));
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	@Override
	protected void loadTriggers(Connection connection, Collection<Schema> schemaFilter) throws MIRException {
		Statement stmt = null;
		ResultSet resultSet = null;
		String querySQL = "SELECT t.trigger_schema,t.trigger_name,t.action_timing,t.event_manipulation," + "t.event_object_schema,t.event_object_table,t.definer,t.action_statement " + "FROM information_schema.triggers t " + "WHERE 1=1 " + buildSchemaCondition("t.event_object_schema") + buildTableCondition("t.event_object_table");
		try {
			stmt = connection.createStatement();
			resultSet = stmt.executeQuery(querySQL);
			while (resultSet.next()) {
				String triggerSchema = resultSet.getString(1);
				String triggerName = resultSet.getString(2);
				String actionTiming = resultSet.getString(3);
				// action_timing is BEFORE or AFTER, and event_manipulation is INSERT, UPDATE or
				// DELETE, so the first letter decides each flag.
				boolean before = actionTiming.startsWith("B");
				boolean after = actionTiming.startsWith("A");
				boolean instead = false;
				String manipulation = resultSet.getString(4);
				boolean update = manipulation.startsWith("U");
				boolean delete = manipulation.startsWith("D");
				boolean insert = manipulation.startsWith("I");
				String triggerTableSchema = resultSet.getString(5);
				String triggerTableName = resultSet.getString(6);
				String owner = resultSet.getString(7);
				String body = resultSet.getString(8);
				boolean onAllTables = false;
				// Timing codes used below are 0 for before, 1 for after and 2 for instead; instead
				// is fixed at false.
				byte timing = 1; // default: after

				if (instead) {
					timing = 2;
				} else if (before) {
					timing = 0;
				} else if (after) {
					timing = 1;
				}
				Trigger.TriggerOwnerType ownerType = Trigger.TriggerOwnerType.TABLE;
				boolean registered = false;

				// A MySQL trigger has one event, so normally only one of these calls runs;
				// registered holds the result of the last call made.
				if (insert) {
					registered = registerTrigger(ownerType, triggerSchema, triggerName, owner, triggerTableSchema, triggerTableName, timing, Trigger.TriggerEventType.INSERT, body, onAllTables);
				}
				if (update) {
					registered = registerTrigger(ownerType, triggerSchema, triggerName, owner, triggerTableSchema, triggerTableName, timing, Trigger.TriggerEventType.UPDATE, body, onAllTables);
				}
				if (delete) {
					registered = registerTrigger(ownerType, triggerSchema, triggerName, owner, triggerTableSchema, triggerTableName, timing, Trigger.TriggerEventType.DELETE, body, onAllTables);
				}
				// If no event matched, or the last registration returned false, the trigger is
				// registered once more with an UNDEFINED event.
				if (!registered) {
					registerTrigger(ownerType, triggerSchema, triggerName, owner, triggerTableSchema, triggerTableName, timing, Trigger.TriggerEventType.UNDEFINED, body, onAllTables);
				}

			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(querySQL, e);
		} finally {
			close(resultSet);
			close(stmt);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JdbcDriverInfo getJdbcDriverInfo() {
		// driverInfo is built on the first call and reused on every later call.
		if (driverInfo == null) {
			driverInfo = new JdbcDriverInfo(this, "MySQL Connector/J", 5, 1, 4, 0);
		}
		return driverInfo;
	}

	@Override
	protected int getCaseSensitive() {
		return 2;
	}

	@Override
	protected int getSchemaCaseSensitive() {
		// Returns 1 while names are case sensitive and 2 otherwise, following
		// lower_case_table_names; getCaseSensitive above always returns 2.
		return isTableSchemaNamesCaseSensitive ? 1 : 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDataQueryTemplate() {
		// MySQL caps the row count with a trailing LIMIT clause, which takes the @recordsLimit
		// token.
		return "SELECT @columns FROM @from LIMIT @recordsLimit";
	}

	@Override
	public List<String> buildQueryRandom(Connection connection, String schemaName, String tableName, String columnName, long sampleSize) throws MIRException {
		return null;
	}

}
