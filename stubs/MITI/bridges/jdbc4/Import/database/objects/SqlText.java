// Stand-in for the host's SDK: the SQL of an imported view or routine.
package MITI.bridges.jdbc4.Import.database.objects;

public class SqlText extends DatabaseObject {
	public enum ObjectType {
		VIEW, PROCEDURE
	}

	private ObjectType objectType;
	private String sqlText;

	public SqlText(String catalogName, String schemaName, String name) {
		super(schemaName, null, name);
	}

	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	@Override
	public String toString() {
		return "SQL " + objectType + " " + getPath() + ": " + sqlText;
	}
}
