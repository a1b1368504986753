// Stand-in for the host's SDK: a message whose {0}, {1}... are filled by java.text.MessageFormat.
package MITI.messages;

import java.text.MessageFormat;

public class MessageLiteral {
	private final String pattern;

	public MessageLiteral(String pattern) {
		this.pattern = pattern;
	}

	public String getMessage(Object... arguments) {
		return MessageFormat.format(pattern, arguments);
	}

	/**
	 * Prints the message to standard error.
	 */
	public void log(String text) {
		System.err.println(getMessage(text));
	}
}
