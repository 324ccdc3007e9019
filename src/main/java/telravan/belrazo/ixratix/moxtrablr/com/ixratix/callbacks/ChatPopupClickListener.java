/*
 * On click, builds the chat activity's meeting menu and shows it as a drop-down anchored to the
 * clicked view. Customer binders and other chats pass different pairs of preference flags to
 * showMeetMenu. Nothing is shown when no chat is loaded or when no popup is returned.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

/**
 * Chat Popup Click Listener
 */
public final class ChatPopupClickListener implements View.OnClickListener {
    public final MEPChatActivity activity;

    public ChatPopupClickListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Chat chat = this.activity.chat;
        if (chat != null) {
            PopupWindow popupWindow = null;
            if (MEPChatActivity.isCustomerBinder(chat)) {
                // Customer binders use getACLFUN41 and getACLFUN39, all other chats getACLFUN40
                // and getACLFUN38, in the same argument order.
                popupWindow = this.activity.showMeetMenu(this.activity, PreferenceManager.getACLFUN41(this.activity), PreferenceManager.getACLFUN39(this.activity));
            } else {
                popupWindow = this.activity.showMeetMenu(this.activity, PreferenceManager.getACLFUN40(this.activity), PreferenceManager.getACLFUN38(this.activity));
            }
            if (popupWindow != null) {
                popupWindow.showAsDropDown(view);
            }
        }
    }
}
