package com.belrazo.binder.internal;

import android.view.View;

public final class SendMessageClickListener implements View.OnClickListener {
    public final BinderConversationFragment chatFragment;

    public SendMessageClickListener(BinderConversationFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The send listener is optional. The input state is reset after every click, whether or
        // not a listener is set.
        if (chatFragment.chatConfig.getChatMessageSendClickedListener() != null) {
            String message = chatFragment.getMessageText();
            chatFragment.chatConfig.getChatMessageSendClickedListener().onAction(view, message);
        }
        chatFragment.updateInputState(false);
    }
}
