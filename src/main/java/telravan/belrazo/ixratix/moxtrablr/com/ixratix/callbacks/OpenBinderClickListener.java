/*
 * Handles a tap on a popup item in the chat activity. It closes the popup, saves the current chat
 * id as the binder id in preferences, and opens the empty container activity hosting
 * MeetCreateFragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.MeetCreateFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class OpenBinderClickListener implements View.OnClickListener {
    public final MEPChatActivity activity;
    public final PopupWindow popupWindow;

    public OpenBinderClickListener(MEPChatActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.popupWindow.dismiss();
        MEPChatActivity chatActivity = this.activity;
        boolean z = MEPChatActivity.isCustomerMode;
        Chat chat = chatActivity.chat;
        // With no current chat the stored binder id keeps its earlier value, and the launch still
        // happens.
        if (chat != null) {
            PreferenceManager.setBinderId(chatActivity.appContext, chat.getId());
        }
        // The fragment to host is given by its class name.
        EmptyContainerActivity.launch(chatActivity, null, MeetCreateFragment.class.getName());
    }
}
