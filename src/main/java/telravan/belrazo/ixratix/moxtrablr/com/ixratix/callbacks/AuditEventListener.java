/*
 * Turns chat audit events from the SDK into audit log posts. onEvent first stores the event's feed
 * id in preferences. For action ids 506 and 507 it swaps the event's extra info for a new map of
 * upper-case keys built from selected e-sign fields. For 201 or 202 it drops events from the
 * binder of the meet currently in progress. Every event that is not dropped is posted through
 * AuditUtil, with the binder type taken from the owning chat activity's relationship.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.common.EventListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

import org.json.JSONObject;

public final class AuditEventListener implements EventListener {
    final private MEPChatActivity activity;
    public AuditEventListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object eventObject) {
        // The cast throws ClassCastException if this listener ever receives anything other than an
        // AuditEvent.
        AuditEvent event = (AuditEvent) eventObject;

        // The feed id is saved before any branching, so events that are dropped further down still
        // update the stored value.
        PreferenceManager.setFeedId(MEPAppConfig.getContext(), event.getFeedId());
        // The id is held as a String so it can be compared with string literals and later replaced
        // by sub-ids such as "506-1", which are not numbers.
        String actionId = String.valueOf(event.getActionId());
        Map extraInfo = event.getExtraInfo();
        if (TextUtils.equals(actionId, "506")) {
            if (extraInfo != null) {
                String esignStatus = (String) extraInfo.get("esign_status");
                String esignFileId = (String) extraInfo.get("esign_file_id");
                String esignFileName = (String) extraInfo.get("esign_file_name");
                String esignSignees = (String) extraInfo.get("esign_signees");
                String declinedReason = (String) extraInfo.get("esign_decline_reason");
                String triggerBy = MyProfileInteractorImpl.getInstance().getCurrentUser().getUniqueId();
                Map<String, Object> data = new HashMap<>();
                // A known status picks a sub-id; for example "ESIGN_DECLINED" turns "506" into
                // "506-3". Any other non-empty status keeps "506" but is still recorded under
                // ESIGN_STATUS.
                if (!TextUtils.isEmpty(esignStatus)) {
                    data.put("ESIGN_STATUS", esignStatus);
                    if (esignStatus.equals("ESIGN_REQUESTED")) {
                        actionId = "506-1";
                    } else if (esignStatus.equals("ESIGN_SUBMITED")) {
                        actionId = "506-2";
                    } else if (esignStatus.equals("ESIGN_DECLINED")) {
                        actionId = "506-3";
                    } else if (esignStatus.equals("ESIGN_COMPLETED")) {
                        actionId = "506-4";
                    }

                }
                // Each value is copied only when it is non-empty, so absent fields are left out of
                // the JSON rather than written as empty strings.
                if (!TextUtils.isEmpty(triggerBy)) {
                    data.put("ACTOR_UNIQUE_ID", triggerBy);
                }
                if (!TextUtils.isEmpty(esignFileId)) {
                    data.put("DOC_ID", esignFileId);
                }
                if (!TextUtils.isEmpty(esignFileName)) {
                    data.put("FILE_NAME", esignFileName);
                }
                if (!TextUtils.isEmpty(event.getChatId())) {
                    data.put("BINDER_ID", event.getChatId());
                }
                if (!TextUtils.isEmpty(esignSignees)) {
                    // A value of "a,b" becomes the list ["a", "b"]. Spaces are not trimmed, so "a,
                    // b" gives "a" and " b".
                    List<String> signees = Arrays.asList(esignSignees.split(","));
                    data.put("ASSIGNEES_UNIQUE_ID", signees);
                }
                if (!TextUtils.isEmpty(declinedReason)) {
                    data.put("DECLINE_REASON", declinedReason);
                }
                // None of the original keys survive; only the map built above reaches the audit
                // body. If the event had no extra info, extraInfo stays null.
                extraInfo = data;
            }
        }  else if (TextUtils.equals(actionId, "507")) {
            if (extraInfo != null) {
                String esignFileId = (String) extraInfo.get("esign_file_id");

                Map<String, Object> data = new HashMap<>();
                if (!TextUtils.isEmpty(esignFileId)) {
                    data.put("DOC_ID", esignFileId);
                }
                if (!TextUtils.isEmpty(event.getChatId())) {
                    data.put("BINDER_ID", event.getChatId());
                }
                extraInfo = data;
            }
        } else if ((TextUtils.equals(actionId, "201") || TextUtils.equals(actionId, "202")) && LiveMeetManager.isMeetInProgress()) {
            // Events of the binder whose meet is currently running are not audited here
            if (LiveMeetManager.getInst().getBinderObject() != null) {
                EntityBase entity = LiveMeetManager.getInst().getBinderObject();
                if (TextUtils.equals(event.getChatId(), entity.getObjectId())) {
                    return;
                }
            }
        }

        // actionId is passed both as the log type and inside the body. The type is
        // "service_request" only when the activity has a relationship that reports a service
        // request binder; otherwise it is "normal".
        AuditUtil.postLogAudit(actionId, AuditUtil.getAuditBody(
                event.getChatId(),
                actionId,
                String.valueOf(event.getFeedId()),
                event.getOrgId(),
                null,
                (activity.relationship == null ? false : activity.relationship.isServiceRequestBinder()) ? "service_request" : "normal",
                extraInfo == null ? null : new JSONObject(extraInfo)
        ));
    }
}
