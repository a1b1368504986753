// Stand-in for the host's SDK: a named collection of text literals.
package MITI.util.text;

public class TextLiteralCollection {
	protected final String name;

	public TextLiteralCollection(String name) {
		this.name = name;
	}

	/**
	 * One text of the collection, known by its id.
	 */
	public class TextLiteral {
		private final String id;
		private final String text;

		public TextLiteral(String id, String text) {
			this.id = id;
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
