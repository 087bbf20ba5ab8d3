// Stand-in for the PLM server's attribute: a type and a value.
package matrix.db;

public record Attribute(AttributeType type, String value) {
	public String getName() {
		return type.getName();
	}

	public String getValue() {
		return value;
	}
}
