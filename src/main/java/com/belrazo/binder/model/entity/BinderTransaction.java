/*
 * Models a transaction made of ordered steps, where each step holds an assignee, actions and
 * action logs read from properties of the same object. getCreator, getFeed and Step.getAssignee
 * cache a wrapper object and rebuild it when the referenced id changes. getSteps fetches the step
 * list through a list request and sorts it with stepComparator. isAssignedToMe walks that sorted
 * list to decide whether the current user holds the first pending step. Step.getSubmittedAction
 * matches an action log's clicked button id against the step's action definitions.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import com.belrazo.isdk.protocol.JsonRequest;
import util.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinderTransaction extends EntityBase {

    /**
     * Shared by every getSteps call to order the fetched steps before they are returned.
     */
    public final StepOrderComparator stepComparator = new StepOrderComparator();

    public BinderMember creator;
    public BinderFeed feed;

    public String getContent() {
        return super.getProperty("content");
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderMember getCreator() {
        String creatorId = getProperty("creator");
        if (!StringChecks.isEmpty(creatorId)) {
            // The member is rebuilt only when none is cached or the id differs case-sensitively;
            // an empty creator property drops the cached member and returns null.
            if (this.creator == null || !TextMatcher.CASE_SENSITIVE.contentEquals(creator.getId(), creatorId)) {
                creator = new BinderMember();
                creator.setId(creatorId);
                creator.setObjectId(mObjectId);
            }
        } else {
            creator = null;
        }
        return this.creator;
    }

    /**
     * Returns the display_status text parsed as JSON, or a new empty JSONObject when the property
     * is empty or not valid JSON, so callers never get null.
     */
    public JSONObject getDisplayStatus() {
        String status = getProperty("display_status");
        try {
            if(!StringChecks.isEmpty(status)){
                return new JSONObject(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public long getExpiryDate() {
        return super.getPropertyLongValue("expiration_date");
    }

    public BinderFeed getFeed() {
        String feedId = getProperty("transaction_main_feed");
        if (!StringChecks.isEmpty(feedId)) {
            // Uses the same rebuild rule as getCreator, keyed on transaction_main_feed.
            if (feed == null || !TextMatcher.CASE_SENSITIVE.contentEquals(feed.getId(), feedId)) {
                feed = new BinderFeed();
                feed.setId(feedId);
                feed.setObjectId(mObjectId);
            }
        } else {
            feed = null;
        }
        return feed;
    }

    public List<BinderReference> getReferences() {
        List<BinderReference> bList = new ArrayList<BinderReference>();
        ArrayList<String> propertyStringArrayValue = super.getPropertyStringArrayValue("transaction_references");
        if (propertyStringArrayValue != null) {
            for (String refId : propertyStringArrayValue) {
                BinderReference ref = new BinderReference();
                ref.setId(refId);
                ref.setObjectId(mObjectId);
                List<EntityBase> fileList = ref.getFiles();
                if (!ref.isOriginalFileDeleted() && fileList != null && fileList.isEmpty() == false) {
                    bList.add(ref);
                }
            }
        }
        return bList;
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public List<Step> getSteps() {
        ArrayList<Step> temps = new ArrayList<>();
        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "steps");
        mBinderSdk.sendRequest(request, new StepsResponseListener(this, temps));
        // The sort runs on whatever StepsResponseListener has added by the time sendRequest
        // returns, and the same list is then returned.
        Collections.sort(temps, stepComparator);
        return temps;
    }

    public String getTitle() {
        return super.getProperty("title");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public boolean isActive() {
        return super.getPropertyBoolValue("is_active");
    }

    /**
     * Only steps that have an assignee and no action log count as pending. minOrder takes the
     * order number of the first pending step in the sorted list. The result is true only when the
     * transaction is active and a pending step with that same order is assigned to the current
     * user. Example: orders 1 (logged), 2 (someone else, no log) and 2 (me, no log) give minOrder
     * 2 and true. If my pending step had order 3, the result would be false.
     */
    public boolean isAssignedToMe() {
        List<Step> tList = getSteps();
        if (tList != null) {
            boolean isAssigned = false;
            int minOrder = Integer.MIN_VALUE;
            boolean isActive = isActive();
            for (Step tStep : tList) {
                UserObject assignee = tStep.getAssignee();
                if (assignee != null) {
                    boolean isMyself = assignee.isMyself();
                    List<ActionLog> actionLogs = tStep.getActionLogs();
                    ActionLog currentLog = null;
                    if (actionLogs != null && actionLogs.size()>0){
                        currentLog = actionLogs.get(0);
                    }
                    if(currentLog == null){
                        int order = tStep.getOrderNumber();
                        if(minOrder == Integer.MIN_VALUE){
                            minOrder = order;
                        }
                        if(isMyself && isActive && minOrder == order){
                            isAssigned = true;
                            break;
                        }
                    }
                }
            }
            return isAssigned;
        }
        return false;
    }

    public boolean isExpired() {
        return super.getPropertyBoolValue("is_expired");
    }

    public static class Step extends EntityBase {
        public BinderMember assignee;
        public JSONArray actions;

        /**
         * Returns one ActionLog handle per id in action_logs, in that order, or null rather than
         * an empty list when the property is missing or empty.
         */
        public List<ActionLog> getActionLogs() {
            ArrayList<String> propertyStringArrayValue = super.getPropertyStringArrayValue("action_logs");
            if(propertyStringArrayValue != null && propertyStringArrayValue.size()>0){
                List<ActionLog> actionLogs = new ArrayList<>();
                for (String id : propertyStringArrayValue) {
                    EntityBase actionLog = new ActionLog();
                    actionLog.setId(id);
                    actionLog.setObjectId(mObjectId);
                    actionLogs.add((ActionLog) actionLog);
                }
                return actionLogs;
            }
            return null;
        }

        public String getActionStyle(){
            return super.getProperty("action_style");
        }

        /**
         * Parsed once and cached in actions. If parsing fails, the field stays null and the next
         * call tries again; an empty property returns null.
         */
        public JSONArray getActions() {
            if(actions == null){
                String actionStr = super.getProperty("actions");
                if(!StringChecks.isEmpty(actionStr)){
                    try {
                        actions = new JSONArray(actionStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return actions;
        }

        /**
         * Unlike getCreator, an empty assignee property leaves any earlier cached member in place
         * and returns it.
         */
        public BinderMember getAssignee() {
            String aUserId = super.getProperty("assignee");
            if (!StringChecks.isEmpty(aUserId)) {
                if (assignee == null || !TextMatcher.CASE_SENSITIVE.contentEquals(assignee.getId(), aUserId)) {
                    assignee = new BinderMember();
                    assignee.setId(aUserId);
                    assignee.setObjectId(mObjectId);
                }
            }
            return assignee;
        }

        public int getOrderNumber() {
            return super.getPropertyIntValue("order_number");
        }

        /**
         * Picks one action log through HashUtils.elementAt, then returns the first action whose id
         * exactly equals that log's click_btn_id. optString yields an empty string for an action
         * without an id. Returns null when there are no logs, no log is picked, there are no
         * actions, or nothing matches.
         */
        public JSONObject getSubmittedAction(){
            List<ActionLog> actionLogs = getActionLogs();
            ActionLog submittedResponseLogOnly = null;
            if(actionLogs != null && actionLogs.size()>0){
                 submittedResponseLogOnly = (ActionLog) HashUtils.elementAt(1, actionLogs);
            }

            if(submittedResponseLogOnly != null){
                JSONArray actions = getActions();
                try {
                    for(int i=0; actions != null && i<actions.length(); i++){
                        JSONObject action = actions.getJSONObject(i);
                        if(action != null){
                            String clickBtnId = submittedResponseLogOnly.getClickBtnId();
                            String actionId = action.optString("id");
                            int flags = StringChecks.ZERO;
                            if(TextMatcher.CASE_SENSITIVE.contentEquals(clickBtnId, actionId)){
                                return action;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Read-only view of one action log that gives the clicked button id and the click timestamp.
     */
    public static class ActionLog extends EntityBase {

        public String getClickBtnId(){
            return super.getProperty("click_btn_id");
        }

        public long getClickBtnTime() {
            return super.getPropertyLongValue("click_btn_timestamp");
        }
    }
}
