// Stand-in for the host's SDK: a bridge that imports one model.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;

public interface ModelImport {
	MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException;
}
