// Stand-in for the host's SDK: an imported trigger, on the table that owns it.
package MITI.bridges.jdbc4.Import.database.objects;

public class Trigger extends DatabaseObject {
	public enum TriggerOwnerType {
		TABLE
	}

	public enum TriggerEventType {
		INSERT, UPDATE, DELETE, UNDEFINED
	}

	private static final String[] TIMINGS = { "BEFORE", "AFTER", "INSTEAD OF" };

	private final byte timing;
	private final TriggerEventType event;
	private final String body;

	/**
	 * @param timing 0 before, 1 after, 2 instead of the event
	 */
	public Trigger(String tableSchemaName, String tableName, String name, byte timing, TriggerEventType event, String body) {
		super(tableSchemaName, tableName, name);
		this.timing = timing;
		this.event = event;
		this.body = body;
	}

	@Override
	public String toString() {
		return "TRIGGER " + getPath() + " " + TIMINGS[timing] + " " + event + ": " + body;
	}
}
