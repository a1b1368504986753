// Stand-in for the host's SDK: the host's command line, which loads a bridge by name, runs it and prints the model.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.mix.MIRMixManager;

import java.util.Arrays;

public class RunBridge {
	public static void main(String[] args) throws ReflectiveOperationException {
		if (args.length == 0) {
			System.out.println("usage: RunBridge BRIDGE_CLASS [ID=value ...] (ids: HOST PORT USER PASSWORD SCHEMA TABLES MISCELLANEOUS)");
			return;
		}
		Object bridge = Class.forName(args[0]).getDeclaredConstructor().newInstance();
		BridgeOptions bridgeOptions = new BridgeOptions(Arrays.copyOfRange(args, 1, args.length));
		try {
			if (bridge instanceof ModelImport) {
				System.out.println(((ModelImport) bridge).run(bridgeOptions));
			} else {
				System.out.println(((MultiModelImport) bridge).run(bridgeOptions, new MIRMixManager()));
			}
		} catch (MIRException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
