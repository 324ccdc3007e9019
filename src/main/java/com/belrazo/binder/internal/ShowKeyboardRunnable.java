package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.UIDevice;

public final class ShowKeyboardRunnable implements Runnable {
    public final BinderConversationFragment host;

    public ShowKeyboardRunnable(BinderConversationFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.inputView.requestFocus();
        UIDevice.showSoftKeyboard(host.inputView.getContext(), host.inputView);
    }
}
