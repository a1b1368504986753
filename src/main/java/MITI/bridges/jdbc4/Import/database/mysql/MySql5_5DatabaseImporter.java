/*
 * Adapts the MySQL importer to older servers by overriding only the SQL fragment that yields a
 * column's precision, so all other behaviour is inherited.
 */
package MITI.bridges.jdbc4.Import.database.mysql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

/**
 * Importer bridge for MySQL 5.5 and older, whose information_schema has no datetime_precision column.
 */
public class MySql5_5DatabaseImporter extends MySqlDatabaseImporter {

	protected MySql5_5DatabaseImporter(ImportOptions importOptions, DatabaseEnvironmentImporter importLoader) throws MIRException {
		super(importOptions, importLoader);
	}

	@Override
	protected String getPrecisionStatement(String tab) {
		return String.format("COALESCE(%snumeric_precision, %scharacter_maximum_length)", tab, tab);
	}
}
