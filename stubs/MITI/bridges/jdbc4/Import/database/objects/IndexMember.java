// Stand-in for the host's SDK: a column of an imported index.
package MITI.bridges.jdbc4.Import.database.objects;

public class IndexMember extends KeyColumn {
	private boolean clustered;
	private boolean ascending;

	public IndexMember(String catalogName, String schemaName, String tableName, String name, String columnName) {
		super(catalogName, schemaName, tableName, name, columnName);
	}

	public void setClustered(boolean clustered) {
		this.clustered = clustered;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public String toString() {
		return "INDEX " + getColumnPath() + " #" + position + (ascending ? " ASC" : " DESC") + (unique ? " UNIQUE" : "") + (clustered ? " CLUSTERED" : "");
	}
}
