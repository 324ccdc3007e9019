package com.belrazo.binder.ui.conversation;

public interface ConversationModelDelegate {
}
