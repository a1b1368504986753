// Stand-in for the host's SDK: a directory of models, here one per schema.
package MITI.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class MIRDirectoryStructureModel extends LinkedHashMap<String, MIRStoreModel> {
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, MIRStoreModel> entry : entrySet()) {
			text.append("== ").append(entry.getKey()).append('\n').append(entry.getValue()).append('\n');
		}
		return text.toString();
	}
}
