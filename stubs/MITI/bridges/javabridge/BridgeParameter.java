// Stand-in for the host's SDK: a bridge parameter with its id, name and default value.
package MITI.bridges.javabridge;

public class BridgeParameter {
	private final String parameterId;
	private final String name;
	private final String defaultValue;

	public BridgeParameter(String parameterId, String name, String defaultValue) {
		this.parameterId = parameterId;
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getParameterId() {
		return parameterId;
	}

	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
