// Stand-in for the host's SDK: what the imported database objects have in common.
package MITI.bridges.jdbc4.Import.database.objects;

public abstract class DatabaseObject {
	private final String schemaName;
	private final String ownerName;
	private final String name;
	protected String comment;
	protected boolean caseSensitive;
	protected int position;

	/**
	 * @param ownerName the table or procedure that the object belongs to, or null
	 */
	protected DatabaseObject(String schemaName, String ownerName, String name) {
		this.schemaName = schemaName;
		this.ownerName = ownerName;
		this.name = name;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getName() {
		return name;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @return schema.owner.name, or schema.name
	 */
	protected String getPath() {
		return schemaName + (ownerName == null ? "" : "." + ownerName) + "." + name;
	}

	protected String getCommentText() {
		return comment == null || comment.isEmpty() ? "" : " \"" + comment + "\"";
	}
}
