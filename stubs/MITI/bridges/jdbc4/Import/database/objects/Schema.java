// Stand-in for the host's SDK: an imported schema.
package MITI.bridges.jdbc4.Import.database.objects;

public class Schema extends DatabaseObject {
	private boolean system;

	public Schema(String catalogName, String schemaName) {
		super(schemaName, null, schemaName);
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	@Override
	public String toString() {
		return "SCHEMA " + getName() + (system ? " SYSTEM" : "");
	}
}
