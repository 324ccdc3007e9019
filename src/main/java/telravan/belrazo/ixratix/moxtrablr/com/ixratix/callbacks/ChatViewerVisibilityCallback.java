package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

/**
 * Decides whether the chat's call button shows once the member list arrives.
 */
public final class ChatViewerVisibilityCallback implements ApiCallback {

    public final MEPChatActivity chatActivity;

    public ChatViewerVisibilityCallback(MEPChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onCompleted(Object result) {
        List<ChatMember> chatMembers = (List<ChatMember>) result;
        // Stays false for a null list. Only the current user's own entry with an access type named
        // VIEWER (any case) sets it.
        boolean isCurrentUserViewer = false;
        if (chatMembers != null) {
            for (ChatMember chatMember : chatMembers) {
                if (chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext())) && chatMember.getAccessType().name().equalsIgnoreCase("VIEWER")) {
                    isCurrentUserViewer = true;
                    break;
                }
            }
        }
        // The call button is hidden for viewers and for binders or permissions that do not allow calls
        if (this.chatActivity.callButton != null) {
            // Customer binders check ACLFUN41 and ACLFUN39, and other binders check ACLFUN40 and
            // ACLFUN38. The button hides only when both flags of the pair are off.
            if (MEPChatActivity.isCustomerBinder(this.chatActivity.chat)) {
                if (ChatUtils.isChannelBinder(this.chatActivity.binderConfig) || ChatUtils.isSocialBinder(this.chatActivity.binderConfig) || (!PreferenceManager.getACLFUN41(this.chatActivity) && !PreferenceManager.getACLFUN39(this.chatActivity))) {
                    this.chatActivity.callButton.setVisibility(View.GONE);
                    return;
                }
                // Past the binder and permission checks, only viewer status decides visibility.
                ImageView imageView = this.chatActivity.callButton;
                int i = isCurrentUserViewer ? View.GONE : View.VISIBLE;
                imageView.setVisibility(i);
                return;
            } else if (ChatUtils.isChannelBinder(this.chatActivity.binderConfig) || ChatUtils.isSocialBinder(this.chatActivity.binderConfig) || (!PreferenceManager.getACLFUN40(this.chatActivity) && !PreferenceManager.getACLFUN38(this.chatActivity))) {
                this.chatActivity.callButton.setVisibility(View.GONE);
                return;
            } else {
                ImageView imageView2 = this.chatActivity.callButton;
                int i2 = isCurrentUserViewer ? View.GONE : View.VISIBLE;
                imageView2.setVisibility(i2);
                return;
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
