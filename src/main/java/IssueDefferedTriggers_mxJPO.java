import com.dassault_systemes.enovia.issue.impl.Issue;

import matrix.db.BusinessObject;
import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * TIQ Triggers Deffered Actions 
 *
 */
public class IssueDefferedTriggers_mxJPO
{
	
	  protected static final XLogger _log = XLoggerFactory
	            .getXLogger("Issue");
	  
	  /**
	   * Setting the New Route to the Issue
	   * @param context the matrix context of the request.
	   * @param args holds input arguments
	   * @throws Exception if operation fails
	   */
	  public int createApprovalForIssue(Context context, String[] args) throws Exception {
		  _log.trace("createApprovalForIssue deffered starts for objectId : {}", args[0]);
		  Issue issuObj = new Issue(context,new BusinessObject(args[0]));
		  issuObj.createApprovalRoute(context);
		  _log.trace("createApprovalForIssue deffered ends for objectId : {}", args[0]);
	    return 0;
	  }

}
