// Stand-in for the host's SDK: a bridge that imports a directory of models.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

public interface MultiModelImport {
	MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mm) throws MIRException;
}
