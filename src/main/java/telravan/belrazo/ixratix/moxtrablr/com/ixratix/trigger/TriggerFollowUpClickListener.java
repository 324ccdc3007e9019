/*
 * Handles a tap on a trigger row's follow-up action. For a pending trigger that has a binder id,
 * it opens the chat for that binder, posts an audit entry naming the trigger, and closes the open
 * swipe. The adapter supplies the context and the swipe helper, and the pending flag is captured
 * when the row is bound.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class TriggerFollowUpClickListener implements View.OnClickListener {

    public final TriggerListAdapter adapter;
    public final boolean pending;
    public final TriggersListResponse.DataBean.TriggerDataBean trigger;

    public TriggerFollowUpClickListener(TriggerListAdapter adapter, boolean pending, TriggersListResponse.DataBean.TriggerDataBean trigger) {
        this.adapter = adapter;
        this.pending = pending;
        this.trigger = trigger;
    }

    @Override
    public void onClick(View v) {
        // Completed triggers only log a message here, and the swipe stays open.
        if (!pending) {
            Log.d("r", "trigger is completed, can not open binder.!");
            return;
        }

        // A null or empty binder id shows a toast and leaves the swipe open.
        if (TextUtils.isEmpty(trigger.getBinder_id())) {
            Toast.makeText(adapter.context, R.string.customer_not_registered, Toast.LENGTH_SHORT).show();
        } else {
            MEPChatActivity.startWithBinderId(adapter.context, trigger.getBinder_id());

            JSONObject jsonObject = new JSONObject();
            // If put fails, the stack trace is printed and the audit still posts whatever fields
            // were added before the failure.
            try {
                jsonObject.put("Trigger Id", trigger.getTgd_id());
                jsonObject.put("Trigger Name", trigger.getTrigger_name());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AuditUtil.postLogAudit("TRIGGER_FOLLOW_UP", AuditUtil.getAuditBody(null, null, null, null, "Trigger Follow Up", jsonObject.toString()));

            ActionCallback swipeHelper1 = adapter.swipeHelper;
            if (swipeHelper1 != null) {
                swipeHelper1.closeSwipedItem();
            }
        }
    }
}
