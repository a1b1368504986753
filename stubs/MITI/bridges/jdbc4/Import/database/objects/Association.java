// Stand-in for the host's SDK: a column of an imported foreign key, from the referencing to the referenced key column.
package MITI.bridges.jdbc4.Import.database.objects;

public class Association extends DatabaseObject {
	public enum RuleType {
		UNSPECIFIED, CASCADE, SET_NULL, NONE
	}

	private final KeyColumn referencedColumn;
	private final KeyColumn column;
	private RuleType updateRule;
	private RuleType deleteRule;
	private boolean disabled;

	public Association(KeyColumn referencedColumn, KeyColumn column) {
		super(column.getSchemaName(), column.getOwnerName(), column.getName());
		this.referencedColumn = referencedColumn;
		this.column = column;
	}

	public RuleType getUpdateRule() {
		return updateRule;
	}

	public void setUpdateRule(RuleType updateRule) {
		this.updateRule = updateRule;
	}

	public RuleType getDeleteRule() {
		return deleteRule;
	}

	public void setDeleteRule(RuleType deleteRule) {
		this.deleteRule = deleteRule;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	@Override
	public String toString() {
		return "FOREIGN KEY " + column.getColumnPath() + " -> " + referencedColumn.getColumnPath() + " ON UPDATE " + updateRule + " ON DELETE " + deleteRule + (disabled ? " DISABLED" : "");
	}
}
