/*
 * Toggles the conversation fragment's add button on click. The toggle goes through the chat
 * controller's 2FA action listener when one is registered and the button is not selected;
 * otherwise it flips the selection directly and refreshes the input panel.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.util.Log;

public final class AddFileClickListener implements View.OnClickListener {
    public final BinderConversationFragment fragment;

    public AddFileClickListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatControllerImpl controller = fragment.chatController;
        // Deselecting never goes through 2FA, because a selected button always takes the direct
        // branch.
        if (controller != null && controller.get2FAActionListener() != null && !fragment.addButton.isSelected()) {
            fragment.chatController.get2FAActionListener().onAction(fragment.addButton, new AddFile2FACallback2(this));
        } else {
            Log.i("chat_fragment", "BinderConversationFragment add file 2FA: no 2FA required");
            if (fragment.addButton != null)
                fragment.addButton.setSelected(!fragment.addButton.isSelected());
            // The state refreshes after every direct toggle, even when addButton is null.
            fragment.refreshInputPanel();
        }
    }
}
