// Stand-in for the host's SDK: the holder that the host hands to multi-model imports.
package MITI.sdk.mix;

public class MIRMixManager {
}
