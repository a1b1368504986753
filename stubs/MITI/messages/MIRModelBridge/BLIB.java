// Stand-in for the host's SDK: the bridge library's messages.
package MITI.messages.MIRModelBridge;

import MITI.messages.MessageLiteral;

public class BLIB {
	public static final MessageLiteral DBG_DEBUG = new MessageLiteral("{0}");
}
