package com.belrazo.meetsdk;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The in-meeting chat, delivered through the callback of MxSession.joinChat.
 */
public interface ChatProvider {

    interface OnChatEventListener {
        void onReceiveMessages(ChatProvider chatProvider, List<ChatMessage> messages);

        void onDeleteMessages(ChatProvider chatProvider, List<ChatMessage> messages);
    }

    List<ChatMessage> getMessages();

    void sendMessage(String message, @Nullable ApiCallback<Void> callback);

    void quitChat(@Nullable ApiCallback<Void> callback);
}
