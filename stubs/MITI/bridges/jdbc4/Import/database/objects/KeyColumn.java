// Stand-in for the host's SDK: a column of an imported primary, unique or candidate key.
package MITI.bridges.jdbc4.Import.database.objects;

public class KeyColumn extends DatabaseObject {
	private final String columnName;
	protected boolean unique;
	private boolean primary;
	private boolean disabled;

	/**
	 * @param name the name of the key
	 */
	public KeyColumn(String catalogName, String schemaName, String tableName, String name, String columnName) {
		super(schemaName, tableName, name);
		this.columnName = columnName;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * @return schema.table.key column
	 */
	public String getColumnPath() {
		return getPath() + " " + columnName;
	}

	@Override
	public String toString() {
		return "KEY " + getColumnPath() + " #" + position + (primary ? " PRIMARY" : unique ? " UNIQUE" : "") + (disabled ? " DISABLED" : "");
	}
}
