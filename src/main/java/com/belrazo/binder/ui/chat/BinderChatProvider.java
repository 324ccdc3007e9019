package com.belrazo.binder.ui.chat;

public interface BinderChatProvider {
}
