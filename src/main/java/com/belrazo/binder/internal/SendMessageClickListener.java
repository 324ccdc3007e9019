package com.belrazo.binder.internal;

import android.view.View;

public final class SendMessageClickListener implements View.OnClickListener {
    public final BinderConversationFragment chatFragment;

    public SendMessageClickListener(BinderConversationFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The controller and its send listener are optional. The message is sent after every
        // click, whether or not a listener is set.
        if (chatFragment.chatController != null && chatFragment.chatController.getChatMessageSendClickedListener() != null) {
            String message = chatFragment.inputEdit.getText().toString();
            chatFragment.chatController.getChatMessageSendClickedListener().onAction(view, message);
        }
        chatFragment.sendMessage(false);
    }
}
