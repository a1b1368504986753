// Stand-in for the host's SDK: an imported table or view.
package MITI.bridges.jdbc4.Import.database.objects;

public class Classifier extends DatabaseObject {
	public enum ClassifierType {
		TABLE, VIEW
	}

	private final String canonicalName;
	private ClassifierType type;

	public Classifier(String catalogName, String schemaName, String name, String canonicalName) {
		super(schemaName, null, name);
		this.canonicalName = canonicalName;
	}

	public void setMIRType(ClassifierType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return type + " " + getPath() + getCommentText();
	}
}
