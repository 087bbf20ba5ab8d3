// Stand-in for the change library's constants.
package com.dassault_systemes.enovia.unifiedchange.dictionary;

public interface PLMJUnifiedChangeConstants {
	String POLICY_SELECTABLE = "policy";
	String CURRENT_SELECTABLE = "current";
}
