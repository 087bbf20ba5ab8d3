// Stand-in for the PLM server's schema properties: the symbolic names of policy states.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	public static String getSchemaProperty(Context context, String adminType, String adminName, String property) {
		String state = property.substring("state_".length());
		context.indexOf(adminName, state);
		return state;
	}
}
