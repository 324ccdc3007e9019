/*
 * Listens for the service_request_update_result_action broadcast and takes the relationship whose
 * binder id matches the open chat's id. It stores that relationship on MEPChatActivity, then
 * refreshes the chat header and the social binder banner. A null intent, another action, or a
 * missing list is ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import app.text.StringChecks;
import org.apache.commons.lang3.StringUtils;

public final class RelationshipUpdateReceiver extends BroadcastReceiver {
    public final MEPChatActivity chatActivity;

    public RelationshipUpdateReceiver(MEPChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, "service_request_update_result_action")) {
            ArrayList<Users.Relationship> relationships = (ArrayList<Users.Relationship>) intent.getSerializableExtra("extra_data");
            if (relationships == null) {
                return;
            }
            for (Users.Relationship relationship : relationships) {
                String binderId = relationship.getBinder_id();
                // The first match wins. If nothing matches, the activity keeps its earlier
                // relationship, but the header and banner are still refreshed.
                String chatId = chatActivity.chat.getId();
                int flags = StringChecks.ZERO;
                if (StringUtils.equals(binderId, chatId)) {
                    chatActivity.relationship = relationship;
                    break;
                }
            }
            boolean customerMode = MEPChatActivity.isCustomerMode;
            chatActivity.refreshChatHeader();
            chatActivity.updateSocialBinderBanner();
        }
    }
}
