import com.dassault_systemes.enovia.issue.impl.Issue;
import com.dassault_systemes.enovia.unifiedchange.dictionary.PLMJUnifiedChangeConstants;
import com.dassault_systemes.enovia.unifiedchange.services.ChangeMaturityServices;
import com.dassault_systemes.enovia.unifiedchange.utils.ECMMaturityGraphServices;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Attribute;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.BusinessObject;
import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * TIQ Triggers
 *
 */
public class IssueTriggers_mxJPO {
	
    protected static final XLogger _log = XLoggerFactory
            .getXLogger("Issue");
    
    /**
     * Setting Start date on Issue
     * @param context the matrix context of the request.
     * @param args holds input arguments
     * @throws Exception if operation fails
     */
    public int setStartDateISS(Context context, String[] args) throws Exception {
    		_log.trace("setStartDateISS start: {}",args[0] );
    		Issue issuObj = new Issue(context,args[0]);
            issuObj.setStartDate(context);
            _log.trace("setStartDateISS end" );
        return 0;
    }	
    
    /**
     * Setting the New Route to the Issue
     * @param context the matrix context of the request.
     * @param args holds input arguments
     * @throws Exception if operation fails
     */
    public int createApprovalForIssue(Context context, String[] args) throws Exception {
      _log.trace("createApprovalForIssue starts for objectId : {}", args[0]);
      Issue issuObj = new Issue(context,new BusinessObject(args[0]));
      issuObj.createApprovalRoute(context);
      _log.trace("createApprovalForIssue ends for objectId : {}", args[0]);
      return 0;
    }
    
    
    /**
     * Complete the Existing Route
     * @param context matrix context of the request.
     * @param args holds input arguments
     * 
     * @return 0
     * @throws Exception the exception 
     */
    public int completeIssueRoute(Context context, String[] args) throws Exception{
      _log.trace("completeIssueRoute starts for objectId : {}, from state: {}, to state: {}", args[0], args[1],args[2]);
      Issue issuObj = new Issue(context,new BusinessObject(args[0]));
      // The route for the from state args[1] is completed only when compareState returns a
      // negative value. Zero or a positive result leaves it open.
      int res = ChangeMaturityServices.compareState(context,issuObj.getPolicy(), args[1], args[2]);
      if(res<0)
    	  issuObj.completeRouteConnectedToIssue(context, args[1]);
      _log.trace("completeIssueRoute ends for objectId : {}", args[0]);
      return 0;
    }	
    
    
    /**
     * Setting completion date on Issue
     * @param context the matrix context of the request.
     * @param args holds input arguments
     * @throws Exception if operation fails
     */
    public int setCompletionDateISS(Context context, String[] args) throws Exception {
    		_log.trace("setCompletionDateISS start: {}",args[0] );
    		Issue issuObj = new Issue(context,args[0]);
            issuObj.setCompletionDate(context);
            _log.trace("setCompletionDateISS end" );
        return 0;
    }		
    
    
    /**
     * Close the Issue ,promote to Closed state , complete current route and set resolution 
     * @param context matrix context of the request.
     * @param args holds input arguments
     * 				args[0] Issue Bus ID
     * 				args[1] Resolution
     * @return 0
     * @throws Exception the exception 
     */
    public int closeIssue(Context context, String[] args) throws Exception{
    	_log.trace("closeIssue start: {}, {}",args[0],args[1]);
    	Issue issuObj = new Issue(context,new BusinessObject(args[0]));
    	// This completes the route for the state the Issue holds now, before the promotions below
    	// move it on.
    	issuObj.completeRouteConnectedToIssue(context, issuObj.getCurrent());
    	AttributeList attrs = new AttributeList();
    	// The attribute type is opened first so the Attribute can be built from it.
    	AttributeType at = new AttributeType("Resolution Recommendation");
    	at.open(context);
    	attrs.add(new Attribute(at, args[1]));
    	at.close(context);
    	issuObj.setAttributes(context, attrs, false);
    	try{
    		   // Triggers stay off while the approvals and promotions run. The finally block turns
    		   // them back on even if a step throws.
    		   MqlUtil.mqlCommand(context, "trigger off;");
    		   ECMMaturityGraphServices.MaturityGraph graph = ECMMaturityGraphServices.getGraphFromPolicy(context, issuObj.getPolicy());
    		   String closestate = PropertyUtil.getSchemaProperty(context, PLMJUnifiedChangeConstants.POLICY_SELECTABLE, issuObj.getPolicy(), "state_Closed");
    		   // No inputs are avoided, so any shortest path from the current state to the
    		   // policy's Closed state is taken.
    		   List<ECMMaturityGraphServices.MaturityTransition> path = graph.shortestPathFromToAvoidingInputs(issuObj.getCurrent(), closestate, new ArrayList<String>());
    		   for(ECMMaturityGraphServices.MaturityTransition mt:path){
    			   // default transitions need no signature and are always promoted
    			   if(mt.getName().equals(ECMMaturityGraphServices.defaultTransitionName)) {
    				   _log.trace("{} promotion details {}", args[0],mt);
    				   issuObj.getBusinessObject().promote(context);
    				   continue;
    			   }
    			   // A named transition must be signed before the Issue can leave its origin
    			   // state.
    			   MqlUtil.mqlCommand(context, "approve businessobject $1 signature $2",new String[]{
    				   args[0],	mt.getName()
    			   });
    			   // An explicit promote follows only when the origin state does not autopromote.
    			   // With autopromote, the signature alone moves the Issue.
    			   if(!mt.getOrigin().getAutopromote()) {
    				   _log.trace("{} promotion details {}", args[0],mt);
    				   issuObj.getBusinessObject().promote(context);
    			   }
    		   }
    		   
    		   } finally {
    		    MqlUtil.mqlCommand(context, "trigger on;");
    		   }
    	_log.trace("closeIssue ends: {}, {}",args[0],args[1]);
    	return 0;
      	
    }	
    
    /**
     * Reopen Issue
     * @param context matrix context of the request.
     * @param args holds input arguments
     * 				args[0] Issue Bus ID
     * 				args[1] Resolution
     * 				args[2] State to reopen to
     * @return 0
     * @throws Exception the exception 
     */
    public int reopenIssue(Context context, String[] args) throws Exception{
    	_log.trace("reopenIssue start: {}, {}, {}",args[0],args[1],args[2]);
    	Issue issuObj = new Issue(context,new BusinessObject(args[0]));
    	 try{
  		   MqlUtil.mqlCommand(context, "trigger off;");
  		   String source = issuObj.getCurrent();
  		   // args[2] must be a state reachable by demoting. If the Issue is already there, nothing
  		   // is demoted.
  		   while(!source.equals(args[2])){
  			   issuObj.getBusinessObject().demote(context);
  			   // The current state is read again after each demote, because the value from
  			   // getCurrent no longer matches.
  			   source = issuObj.getBusinessObject().select(context, PLMJUnifiedChangeConstants.CURRENT_SELECTABLE); 
  			   _log.trace("issue demoted to {} :", source);
  		   }
  		   
  		   } finally {
  		    MqlUtil.mqlCommand(context, "trigger on;");
  		   }    	
    	// Unlike closeIssue, the resolution is written after the state change, once triggers are
    	// on again.
    	AttributeList attrs = new AttributeList();
    	AttributeType at = new AttributeType("Resolution Recommendation");
    	at.open(context);
    	attrs.add(new Attribute(at, args[1]));
    	at.close(context);
    	issuObj.setAttributes(context, attrs, false);
    	_log.trace("reopenIssue ends: {}, {}, {}",args[0],args[1],args[2]);
    	return 0;
      	
    }	    

}
