/*
 * Integration tests for the MySQL import bridge. Each test runs a SQL script from the test
 * resources over plain JDBC, then imports with the single-model bridge, the multi-model bridge or
 * an importer built directly, and checks the model's text form line by line. Options are built
 * from ID=value strings that follow the fixed credentials. Tests share only the database, so each
 * one reloads its own fixture before importing.
 */
package MITI.bridges.jdbc4.Import.database.mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mysql.MySqlImportBridge.MySqlImportBridgeMultiModel;
import MITI.bridges.jdbc4.Import.database.mysql.MySqlImportBridge.MySqlImportBridgeSingleModel;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.literals.JdbcMySQLImportLiterals;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Imports through the bridge from the local MariaDB, as user bridge/bridge on the parameters' default port.
 */
class MySqlImportBridgeTest {

	private static Connection connect() throws Exception {
		// allowMultiQueries=true lets load send a whole script of several statements in one
		// execute call; the URL names no database, so the connection starts with no default
		// schema.
		return DriverManager.getConnection("jdbc:mysql://localhost:" + JdbcMySQLImportLiterals.BP_PORT_MYSQL_DEFAULT.getText() + "/?allowMultiQueries=true", "bridge", "bridge");
	}

	/**
	 * Drops and creates the schemas of a SQL file of src/test/resources.
	 */
	private static void load(String resource) throws Exception {
		String sql = new String(MySqlImportBridgeTest.class.getResourceAsStream("/" + resource).readAllBytes(), StandardCharsets.UTF_8);
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}

	private static BridgeOptions options(String... assignments) {
		// The credentials come first so that a later assignment, such as PASSWORD=wrong, replaces
		// them.
		return new BridgeOptions(Stream.concat(Stream.of("USER=bridge", "PASSWORD=bridge"), Stream.of(assignments)).toArray(String[]::new));
	}

	private static List<String> importLines(String... assignments) throws MIRException {
		// Each call makes a new bridge, so no state carries over from one import to the next.
		return new MySqlImportBridgeSingleModel().run(options(assignments)).toString().lines().toList();
	}

	private static void assertLines(List<String> lines, String... expected) {
		for (String line : expected) {
			// Only presence is checked: order and extra lines are ignored, but each expected line
			// must equal a whole line, not just a substring of one.
			assertTrue(lines.contains(line), line + " not in\n" + String.join("\n", lines));
		}
	}

	@Test
	void singleModelImportReadsTheSchemaObjects() throws Exception {
		load("shop.sql");
		List<String> lines = importLines();
		// The regex pins the server product, the datatype mapping code and both case-sensitivity
		// values of the header, but only the shape of the creation date.
		assertTrue(lines.get(0).matches("MODEL .*MariaDB.* on \\S+ \\(MYSQL, datatypes MYSQL, case sensitive 2, schema case sensitive 1, created \\d{4}-.*"), lines.get(0));
		// View and routine bodies are expected as the server stores them, and a function's return
		// value is expected as an argument named RETURNS at position 1.
		assertLines(lines, "SCHEMA shop", "TABLE shop.customer \"Customers\"", "COLUMN shop.customer.email varchar(80) NOT NULL #2",
				"COLUMN shop.customer.name varchar(40) NULL DEFAULT 'anonymous' \"Full name\" #3", "COLUMN shop.orders.total decimal(10,2) NOT NULL #3",
				"KEY shop.customer.PRIMARY id #1 PRIMARY", "KEY shop.customer.email email #1 UNIQUE", "KEY shop.orders.idx_total total #1",
				"FOREIGN KEY shop.orders.fk_customer customer_id -> shop.customer.PRIMARY id ON UPDATE CASCADE ON DELETE SET_NULL", "INDEX shop.orders.idx_total total #1 ASC",
				"VIEW shop.big_orders \"VIEW\"", "SQL VIEW shop.big_orders: select `shop`.`orders`.`id` AS `id`,`shop`.`orders`.`total` AS `total` from `shop`.`orders` where `shop`.`orders`.`total` > 100",
				"PROCEDURE shop.add_order", "ARGUMENT shop.add_order.p_customer IN int(10) #2", "ARGUMENT shop.add_order.p_id OUT int(10) #3", "FUNCTION shop.order_count",
				"ARGUMENT shop.order_count.RETURNS UNKNOWN int(10) #1", "SQL PROCEDURE shop.order_count: RETURN (SELECT COUNT(*) FROM orders WHERE customer_id = p_customer)",
				"TRIGGER shop.orders.orders_total BEFORE INSERT: SET NEW.total = GREATEST(NEW.total, 0)");
		// String.matches tests the whole line, so only the name after the first word counts:
		// 'TABLE sys.t' would fail the test, while 'SCHEMA mysqlx' would not, since \b needs a
		// word boundary right after the system name.
		assertFalse(lines.stream().anyMatch(line -> line.matches("\\S+ (information_schema|mysql|performance_schema|sys)\\b.*")), String.join("\n", lines));
	}

	@Test
	void multiModelImportGivesOneModelPerSchema() throws Exception {
		load("multi.sql");
		MIRDirectoryStructureModel directory = new MySqlImportBridgeMultiModel().run(options("SCHEMA=multi_a; multi_b"), new MIRMixManager());
		assertEquals(Set.of("multi_a", "multi_b"), directory.keySet());
		String modelA = directory.get("multi_a").toString();
		String modelB = directory.get("multi_b").toString();
		assertTrue(modelA.contains("TABLE multi_a.a1") && !modelA.contains("multi_b"), modelA);
		assertTrue(modelB.contains("TABLE multi_b.b1") && !modelB.contains("multi_a"), modelB);
	}

	@Test
	void schemaAndTableFiltersAndSystemSchemas() throws Exception {
		load("filters.sql");
		// Includes the schemas that match flt_%, then excludes those that match %beta.
		List<String> lines = importLines("SCHEMA=flt_%; NOT %beta");
		assertLines(lines, "SCHEMA flt_alpha", "SCHEMA flt_gamma");
		assertFalse(lines.contains("SCHEMA flt_beta"));
		lines = importLines("SCHEMA=flt_alpha", "TABLES=t1");
		assertLines(lines, "TABLE flt_alpha.t1", "KEY flt_alpha.t1.PRIMARY id #1 PRIMARY");
		assertFalse(lines.stream().anyMatch(line -> line.contains("flt_alpha.t2")), String.join("\n", lines));
		// mysql is a system schema, so without -s only the header line comes, not even a SCHEMA
		// line.
		assertEquals(1, importLines("SCHEMA=mysql", "TABLES=db").size());
		lines = importLines("SCHEMA=mysql", "TABLES=db", "MISCELLANEOUS=-s");
		assertTrue(lines.contains("SCHEMA mysql SYSTEM") && lines.stream().anyMatch(line -> line.startsWith("TABLE mysql.db")), String.join("\n", lines));
	}

	@Test
	void wrongPasswordFailsWithTheJdbcUrl() {
		MIRException e = assertThrows(MIRException.class, () -> importLines("PASSWORD=wrong"));
		// No HOST or PORT is given, so the message must name the URL built from localhost and the
		// default port that the test assumes, 3306.
		assertTrue(e.getMessage().contains("jdbc:mysql://localhost:3306"), e.getMessage());
	}

	@Test
	void serverVersionPicksThePrecisionStatement() throws Exception {
		load("precision.sql");
		MySqlImportBridgeSingleModel bridge = new MySqlImportBridgeSingleModel();
		assertLines(bridge.run(options("SCHEMA=prec")).toString().lines().toList(), "COLUMN prec.event.at datetime NOT NULL #1");
		// After run, the bridge must hold the 5.5 importer for this server, which gives datetime
		// without fractional precision.
		assertTrue(bridge.dbImporter instanceof MySql5_5DatabaseImporter);
		ImportOptions importOptions = bridge.createOptions(options("SCHEMA=prec"));
		// The same column, read through a MySqlDatabaseImporter built directly with an environment
		// importer that connects, must show datetime(3).
		MySqlDatabaseImporter importer = new MySqlDatabaseImporter(importOptions, new DatabaseEnvironmentImporter(importOptions, true));
		assertLines(importer.importModel().toString().lines().toList(), "COLUMN prec.event.at datetime(3) NOT NULL #1");
	}

	@Test
	void dataQueryTemplateSamplesATable() throws Exception {
		load("sampling.sql");
		MySqlDatabaseImporter importer = new MySqlDatabaseImporter(new MySqlImportBridgeSingleModel().createOptions(options()));
		// Both the table and column names contain a backquote, so the query parses only if the
		// build methods escape it; a limit of 2 caps the rows.
		String query = importer.getDataQueryTemplate().replace("@columns", importer.buildQueryColumnName("sampling", "odd`name", "val`ue"))
				.replace("@from", importer.buildQueryTableName("sampling", "odd`name")).replace("@recordsLimit", "2");
		try (Connection connection = connect(); ResultSet rows = connection.createStatement().executeQuery(query)) {
			int count = 0;
			while (rows.next()) {
				count++;
			}
			assertEquals(2, count);
		}
	}
}
