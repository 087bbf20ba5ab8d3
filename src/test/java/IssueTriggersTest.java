/*
 * Tests the Issue triggers against the in-memory Context. JUnit builds a fresh instance for each
 * test, so each test starts with a new Issue that has been promoted once and given its approval
 * route by the deferred trigger. The tests then call the triggers with argument arrays as the
 * server would, and compare a one-line summary of the Issue and its routes.
 */
import static org.junit.Assert.*;

import matrix.db.BusinessObject;
import matrix.db.Context;
import org.junit.Test;

public class IssueTriggersTest {
	Context context = new Context();
	BusinessObject issue = new BusinessObject("Issue", "ISS-1", "-", "eService Production");
	String[] id = {issue.getObjectId()};
	IssueTriggers_mxJPO triggers = new IssueTriggers_mxJPO();

	public IssueTriggersTest() throws Exception {
		issue.create(context, "Issue");
		issue.promote(context);
		new IssueDefferedTriggers_mxJPO().createApprovalForIssue(context, id);
	}

	String state() {
		// Builds the current state, a space and the Resolution Recommendation, then adds each
		// route's base state and state; an empty recommendation leaves the trailing space seen in
		// "Active , Active Started".
		String state = issue.select(context, "current") + " " + issue.select(context, "attribute[Resolution Recommendation]");
		for (BusinessObject route : issue.getRelatedObjects(context))
			state += ", " + route.select(context, "attribute[Route Base State]") + " " + route.select(context, "current");
		return state;
	}

	@Test
	public void dates() throws Exception {
		triggers.setStartDateISS(context, id);
		triggers.setCompletionDateISS(context, id);
		assertNotEquals("", issue.select(context, "attribute[Start Date]"));
		assertNotEquals("", issue.select(context, "attribute[Completion Date]"));
	}

	@Test
	public void approvalRoutes() throws Exception {
		issue.promote(context);
		triggers.createApprovalForIssue(context, id);
		assertEquals("Review , Active Started, Review Started", state());
	}

	@Test
	public void routeCompletedOnPromotionOnly() throws Exception {
		// Arguments are the id, the state left and the state entered: moving to Draft or staying
		// in Active leaves the Active route Started.
		triggers.completeIssueRoute(context, new String[] {id[0], "Active", "Draft"});
		triggers.completeIssueRoute(context, new String[] {id[0], "Active", "Active"});
		assertEquals("Active , Active Started", state());
		// Only entering Review finishes the Active route, and the repeated call then finds it
		// Finished and changes nothing.
		triggers.completeIssueRoute(context, new String[] {id[0], "Active", "Review"});
		triggers.completeIssueRoute(context, new String[] {id[0], "Active", "Review"});
		assertEquals("Active , Active Finished", state());
	}

	@Test
	public void close() throws Exception {
		triggers.closeIssue(context, new String[] {id[0], "Fixed"});
		assertEquals("Closed Fixed, Active Finished", state());
		// Closing must leave triggers switched back on in the Context.
		assertTrue(context.triggerOn);
	}

	@Test
	public void reopen() throws Exception {
		triggers.reopenIssue(context, new String[] {id[0], "Again", "Draft"});
		triggers.reopenIssue(context, new String[] {id[0], "Same", "Draft"});
		assertEquals("Draft Same, Active Started", state());
		// This reopen must throw IllegalStateException, and triggers must still be back on
		// afterwards.
		assertThrows(IllegalStateException.class, () -> triggers.reopenIssue(context, new String[] {id[0], "", "Active"}));
		assertTrue(context.triggerOn);
	}
}
