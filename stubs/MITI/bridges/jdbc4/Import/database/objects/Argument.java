// Stand-in for the host's SDK: an imported argument of a procedure or function.
package MITI.bridges.jdbc4.Import.database.objects;

public class Argument extends Feature {
	public enum ArgumentType {
		IN, OUT, IN_OUT, UNKNOWN
	}

	private ArgumentType kind;

	public Argument(String catalogName, String schemaName, String packageName, String procedureName, String name, String physicalName) {
		super(catalogName, schemaName, procedureName, name, physicalName);
	}

	public void setKind(ArgumentType kind) {
		this.kind = kind;
	}

	@Override
	public String toString() {
		return "ARGUMENT " + getPath() + " " + kind + " " + getTypeText() + " #" + position;
	}
}
