/*
 * Runnable that focuses the conversation fragment's input field and then opens the soft keyboard
 * for it; focus comes first so the keyboard targets that field.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.UIDevice;

public final class ShowKeyboardRunnable implements Runnable {
    public final BinderConversationFragment host;

    public ShowKeyboardRunnable(BinderConversationFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.inputEdit.requestFocus();
        UIDevice.showSoftKeyboard(host.inputEdit.getContext(), host.inputEdit);
    }
}
