// Plays the PLM server's part: creates an Issue and calls its triggers on its lifecycle events.
import matrix.db.BusinessObject;
import matrix.db.Context;

public class IssueExample {
	static Context context = new Context();
	static BusinessObject issue;

	public static void main(String[] args) throws Exception {
		// The first argument names the Issue; with the shown BusinessObject its id is type, name
		// and revision joined by spaces, such as "Issue ISS-1 -".
		issue = new BusinessObject("Issue", args[0], "-", "eService Production");
		issue.create(context, "Issue");
		String[] id = {issue.getObjectId()};
		IssueTriggers_mxJPO triggers = new IssueTriggers_mxJPO();
		// Each promote is followed by the triggers the server would fire for that step, so the
		// order here follows the lifecycle: leave a state, then create the route for the new one.
		issue.promote(context);
		triggers.setStartDateISS(context, id);
		new IssueDefferedTriggers_mxJPO().createApprovalForIssue(context, id);
		print();
		issue.promote(context);
		// Arguments are the id, the state left and the state entered; entering Review finishes the
		// route whose base state is Active.
		triggers.completeIssueRoute(context, new String[] {id[0], "Active", "Review"});
		triggers.createApprovalForIssue(context, id);
		print();
		// The second argument is written as the Resolution Recommendation.
		triggers.closeIssue(context, new String[] {id[0], args[1]});
		triggers.setCompletionDateISS(context, id);
		print();
		// The third argument is the new Resolution Recommendation and the fourth the state to
		// reopen into.
		triggers.reopenIssue(context, new String[] {id[0], args[2], args[3]});
		print();
	}

	static void print() {
		// Unset attributes print as empty text, since select falls back to an empty string.
		System.out.println(issue.getObjectId() + ": " + issue.select(context, "current"));
		for (String name : new String[] {"Start Date", "Completion Date", "Resolution Recommendation"})
			System.out.println("  " + name + ": " + issue.select(context, "attribute[" + name + "]"));
		for (BusinessObject route : issue.getRelatedObjects(context))
			System.out.println("  route of " + route.select(context, "attribute[Route Base State]") + ": "
					+ route.select(context, "current"));
	}
}
