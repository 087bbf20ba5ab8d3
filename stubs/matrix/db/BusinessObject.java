// Stand-in for the PLM server's business object: a handle by id on an object that the Context holds.
package matrix.db;

import java.util.*;

public class BusinessObject {
	private final String id;

	public BusinessObject(String id) {
		this.id = id;
	}

	/**
	 * The vault is ignored in this stub and the id is type, name and revision joined by spaces,
	 * unlike the server, which assigns its own object id on creation.
	 */
	public BusinessObject(String type, String name, String revision, String vault) {
		this(type + " " + name + " " + revision);
	}

	public String getObjectId() {
		return id;
	}

	public void create(Context context, String policy) {
		context.objects.put(id, new HashMap<>(Map.of("policy", policy)));
		moveTo(context, 0);
	}

	public String select(Context context, String selectable) {
		return context.objects.get(id).getOrDefault(selectable, "");
	}

	public void promote(Context context) {
		List<State> states = states(context);
		int i = index(context);
		String signature = states.get(i).getSignature();
		if (i == states.size() - 1 || signature != null && !signature.equals(select(context, "approved")))
			throw new IllegalStateException("cannot promote " + id + " from " + select(context, "current"));
		moveTo(context, i + 1);
	}

	public void demote(Context context) {
		int i = index(context);
		if (i == 0)
			throw new IllegalStateException("cannot demote " + id + " from " + select(context, "current"));
		moveTo(context, i - 1);
	}

	public void approve(Context context, String signature) {
		context.objects.get(id).put("approved", signature);
		if (states(context).get(index(context)).getAutopromote())
			promote(context);
	}

	public void setAttributeValues(Context context, AttributeList attributes) {
		for (Attribute attribute : attributes)
			context.objects.get(id).put("attribute[" + attribute.getName() + "]", attribute.getValue());
	}

	public void connect(Context context, BusinessObject other) {
		context.related.computeIfAbsent(id, k -> new ArrayList<>()).add(other);
	}

	public List<BusinessObject> getRelatedObjects(Context context) {
		return context.related.getOrDefault(id, List.of());
	}

	private List<State> states(Context context) {
		return context.getPolicy(select(context, "policy"));
	}

	private int index(Context context) {
		return context.indexOf(select(context, "policy"), select(context, "current"));
	}

	private void moveTo(Context context, int i) {
		context.objects.get(id).put("current", states(context).get(i).getName());
		context.objects.get(id).remove("approved");
	}
}
