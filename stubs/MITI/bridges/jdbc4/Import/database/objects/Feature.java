// Stand-in for the host's SDK: an imported column.
package MITI.bridges.jdbc4.Import.database.objects;

public class Feature extends DatabaseObject {
	protected String typeName;
	protected String typeDisplayName;
	protected long size;
	protected int scale;
	private boolean nullable;
	private String defaultValue;

	public Feature(String catalogName, String schemaName, String ownerName, String name, String physicalName) {
		super(schemaName, ownerName, name);
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setTypeDisplayName(String typeDisplayName) {
		this.typeDisplayName = typeDisplayName;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @return the type with its size and scale, e.g. decimal(10,2)
	 */
	protected String getTypeText() {
		return typeDisplayName + (size > 0 ? "(" + size + (scale > 0 ? "," + scale : "") + ")" : "");
	}

	@Override
	public String toString() {
		return "COLUMN " + getPath() + " " + getTypeText() + (nullable ? " NULL" : " NOT NULL") + (defaultValue == null ? "" : " DEFAULT " + defaultValue) + getCommentText() + " #" + position;
	}
}
