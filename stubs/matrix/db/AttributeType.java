// Stand-in for the PLM server's attribute type.
package matrix.db;

public record AttributeType(String name) {
	public void open(Context context) {
		// nothing to load here
	}

	public void close(Context context) {
		// nothing to release here
	}

	public String getName() {
		return name;
	}
}
