// Stand-in for the host's SDK: an imported procedure or function.
package MITI.bridges.jdbc4.Import.database.objects;

public class Procedure extends DatabaseObject {
	private final String type;

	/**
	 * @param type PROCEDURE or FUNCTION
	 */
	public Procedure(String catalogName, String schemaName, String packageName, String name, String type) {
		super(schemaName, null, name);
		this.type = type;
	}

	@Override
	public String toString() {
		return type + " " + getPath() + getCommentText();
	}
}
