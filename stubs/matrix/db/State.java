// Stand-in for the PLM server's policy state: a line of the schema.
package matrix.db;

public class State {
	private final String[] line;

	State(String[] line) {
		this.line = line;
	}

	public String getName() {
		return line[1];
	}

	public String getSignature() {
		return line.length > 2 ? line[2] : null;
	}

	public boolean getAutopromote() {
		return line.length > 3;
	}
}
