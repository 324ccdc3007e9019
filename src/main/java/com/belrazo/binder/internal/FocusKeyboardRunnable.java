package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.UIDevice;

public final class FocusKeyboardRunnable implements Runnable {
    public final BinderConversationFragment fragment;

    public FocusKeyboardRunnable(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Focus is requested first so the soft keyboard opens for inputEdit.
        this.fragment.inputEdit.requestFocus();
        UIDevice.showSoftKeyboard(this.fragment.inputEdit.getContext(), this.fragment.inputEdit);
    }
}
