// Stand-in for the PLM server's MQL command line: only the commands that the triggers run.
package com.matrixone.apps.domain.util;

import matrix.db.BusinessObject;
import matrix.db.Context;

public class MqlUtil {
	public static String mqlCommand(Context context, String command, String... args) {
		if (command.equals("trigger off;") || command.equals("trigger on;"))
			context.triggerOn = command.equals("trigger on;");
		else if (command.equals("approve businessobject $1 signature $2"))
			new BusinessObject(args[0]).approve(context, args[1]);
		else
			throw new IllegalArgumentException("unknown command: " + command);
		return "";
	}
}
