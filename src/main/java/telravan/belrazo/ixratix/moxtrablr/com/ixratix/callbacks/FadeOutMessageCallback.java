package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.text.TextUtils;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows the fade-out message tied to this chat's relationship.
 */
public final class FadeOutMessageCallback implements ApiCallback{

    public final MEPChatActivity chatActivity;
    public final ChatDetail chatDetail;

    public FadeOutMessageCallback(MEPChatActivity chatActivity,ChatDetail chatDetail) {
        this.chatActivity = chatActivity;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object result) {
        StringBuffer stringBuffer = new StringBuffer();

        // The activity's own relationship wins. Otherwise the first relationship in the current
        // user's list whose binder id equals the chat id is used.
        if (chatActivity.relationship != null) {
            stringBuffer.append(chatActivity.relationship.getFade_out_msg());
        } else if (MEPAppConfig.getCurrentUser() != null && MEPAppConfig.getCurrentUser().getRelationship() != null) {
            for (Users.Relationship relationship : MEPAppConfig.getCurrentUser().getRelationship()) {
                if (TextUtils.equals(relationship.getBinder_id(), chatActivity.chat.getId())) {
                    stringBuffer.append(relationship.getFade_out_msg());
                    break;
                }
            }
        }
        // StringBuffer.append(null) writes the text "null", so that literal counts as no message,
        // the same as empty.
        if (!TextUtils.isEmpty(stringBuffer.toString()) && !stringBuffer.toString().equalsIgnoreCase("null")) {
            String message = stringBuffer.toString();
            if (!StringUtils.isBlank(message)) {
                // Shows the fade-out message for eight seconds
                chatActivity.runOnUiThread(new ChatHeaderRunnable(chatActivity, 8000L, null, false, message));
            }
        }
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
