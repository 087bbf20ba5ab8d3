// Stand-in for the change library's maturity graph: the states of a policy stand in a line.
package com.dassault_systemes.enovia.unifiedchange.utils;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.State;

public class ECMMaturityGraphServices {
	public static final String defaultTransitionName = "default";

	public static MaturityGraph getGraphFromPolicy(Context context, String policy) {
		return new MaturityGraph(context, policy);
	}

	public record MaturityGraph(Context context, String policy) {
		public List<MaturityTransition> shortestPathFromToAvoidingInputs(String from, String to, List<String> avoided) {
			List<State> states = context.getPolicy(policy);
			List<MaturityTransition> path = new ArrayList<>();
			for (int i = context.indexOf(policy, from), end = context.indexOf(policy, to); i < end; i++) {
				MaturityTransition transition = new MaturityTransition(states.get(i));
				if (avoided.contains(transition.getName()))
					throw new IllegalArgumentException("no path from " + from + " to " + to + " avoiding " + avoided);
				path.add(transition);
			}
			return path;
		}
	}

	public record MaturityTransition(State origin) {
		public String getName() {
			return origin.getSignature() == null ? defaultTransitionName : origin.getSignature();
		}

		public State getOrigin() {
			return origin;
		}

		public String toString() {
			return getName() + " from " + origin.getName();
		}
	}
}
