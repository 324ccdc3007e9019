/*
 * Handles a tap in the chat popup by dismissing the popup window. If the activity holds a chat, it
 * then requests the chat's members with a MembersListCallback that opens meeting scheduling. A
 * null chat gets only the dismissal.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class PopupClickListener implements View.OnClickListener {
    public final MEPChatActivity chatActivity;
    public final PopupWindow popupWindow;

    public PopupClickListener(MEPChatActivity chatActivity, PopupWindow popupWindow) {
        this.chatActivity = chatActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
        Chat chat = chatActivity.chat;
        if (chat != null) {
            chat.getChatDetail().getMembers(new MembersListCallback(this));
        }
    }
}
