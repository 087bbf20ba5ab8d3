// Stand-in for the change library's maturity services.
package com.dassault_systemes.enovia.unifiedchange.services;

import matrix.db.Context;

public class ChangeMaturityServices {
	public static int compareState(Context context, String policy, String state1, String state2) {
		return context.indexOf(policy, state1) - context.indexOf(policy, state2);
	}
}
