package com.dassault_systemes.enovia.issue.impl;

import com.dassault_systemes.enovia.unifiedchange.dictionary.PLMJUnifiedChangeConstants;

import java.time.LocalDateTime;
import java.util.UUID;

import matrix.db.Attribute;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.BusinessObject;
import matrix.db.Context;

/**
 * An Issue, its policy and current state read once
 *
 */
public class Issue {
	private final BusinessObject businessObject;
	private final String policy;
	private final String current;

	public Issue(Context context, String objectId) throws Exception {
		this(context, new BusinessObject(objectId));
	}

	public Issue(Context context, BusinessObject businessObject) throws Exception {
		this.businessObject = businessObject;
		policy = businessObject.select(context, PLMJUnifiedChangeConstants.POLICY_SELECTABLE);
		current = businessObject.select(context, PLMJUnifiedChangeConstants.CURRENT_SELECTABLE);
	}

	public BusinessObject getBusinessObject() {
		return businessObject;
	}

	public String getPolicy() {
		return policy;
	}

	public String getCurrent() {
		return current;
	}

	/** Writes the attributes on the Issue; the flag has no use */
	public void setAttributes(Context context, AttributeList attributes, boolean flag) throws Exception {
		businessObject.setAttributeValues(context, attributes);
	}

	/** Writes the current date and time into Start Date */
	public void setStartDate(Context context) throws Exception {
		setAttributes(context, attribute(context, "Start Date", LocalDateTime.now().toString()), false);
	}

	/** Writes the current date and time into Completion Date */
	public void setCompletionDate(Context context) throws Exception {
		setAttributes(context, attribute(context, "Completion Date", LocalDateTime.now().toString()), false);
	}

	/** Creates a Route for the current state and connects it to the Issue */
	public void createApprovalRoute(Context context) throws Exception {
		BusinessObject route = new BusinessObject("Route", UUID.randomUUID().toString(), "-", "eService Production");
		route.create(context, "Route");
		route.setAttributeValues(context, attribute(context, "Route Base State", current));
		businessObject.connect(context, route);
	}

	/** Finishes the connected routes whose base state is the state and that are still Started */
	public void completeRouteConnectedToIssue(Context context, String state) throws Exception {
		for (BusinessObject route : businessObject.getRelatedObjects(context))
			if (route.select(context, "attribute[Route Base State]").equals(state)
					&& route.select(context, PLMJUnifiedChangeConstants.CURRENT_SELECTABLE).equals("Started"))
				route.promote(context);
	}

	private static AttributeList attribute(Context context, String name, String value) throws Exception {
		AttributeType type = new AttributeType(name);
		type.open(context);
		AttributeList attributes = new AttributeList();
		attributes.add(new Attribute(type, value));
		type.close(context);
		return attributes;
	}
}
