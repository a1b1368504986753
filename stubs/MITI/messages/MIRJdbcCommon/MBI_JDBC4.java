// Stand-in for the host's SDK: the parameters and messages common to the JDBC bridges.
package MITI.messages.MIRJdbcCommon;

import MITI.bridges.javabridge.BridgeParameter;
import MITI.messages.MessageLiteral;

public class MBI_JDBC4 {
	public static final BridgeParameter BP_PASSWORD = new BridgeParameter("PASSWORD", "Password", "");
	public static final BridgeParameter BP_TABLES = new BridgeParameter("TABLES", "Tables", "");
	public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("Connection to {0} failed: {1}");
}
