// Stand-in for the host's SDK: the values that the host hands to a bridge, by parameter id.
package MITI.bridges.javabridge;

import MITI.MIRException;

import java.util.HashMap;
import java.util.Map;

public class BridgeOptions {
	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * @param assignments values as ID=value
	 */
	public BridgeOptions(String... assignments) {
		for (String assignment : assignments) {
			int equals = assignment.indexOf('=');
			values.put(assignment.substring(0, equals), assignment.substring(equals + 1));
		}
	}

	/**
	 * Gives the parameter's value, else its default.
	 *
	 * @throws MIRException when a required parameter has no value
	 */
	public String getValue(BridgeParameter parameter, boolean required) throws MIRException {
		String value = values.get(parameter.getParameterId());
		if (value == null || value.isEmpty()) {
			value = parameter.getDefaultValue();
		}
		if (required && value.isEmpty()) {
			throw new MIRException("The required parameter " + parameter.getName() + " (" + parameter.getParameterId() + ") has no value.");
		}
		return value;
	}
}
