// Stand-in for the PLM server's session: the schema and the business objects, in memory.
package matrix.db;

import java.util.*;

public class Context {
	public boolean triggerOn = true;
	private final Map<String, List<State>> policies = new HashMap<>();
	final Map<String, Map<String, String>> objects = new HashMap<>();
	final Map<String, List<BusinessObject>> related = new HashMap<>();

	public Context() {
		// This stub loads the schema from a classpath resource named policies instead of a server
		// session.
		Scanner schema = new Scanner(getClass().getResourceAsStream("/policies"));
		while (schema.hasNextLine()) {
			String[] line = schema.nextLine().trim().split(" ");
			if (line.length > 1)
				policies.computeIfAbsent(line[0], k -> new ArrayList<>()).add(new State(line));
		}
	}

	public List<State> getPolicy(String policy) {
		return policies.get(policy);
	}

	public int indexOf(String policy, String state) {
		List<State> states = getPolicy(policy);
		for (int i = 0; i < states.size(); i++)
			if (states.get(i).getName().equals(state))
				return i;
		throw new IllegalArgumentException("policy " + policy + " has no state " + state);
	}
}
