/*
 * Focuses the owner fragment's message input and opens the soft keyboard for it, doing nothing
 * while that view is null.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class ShowKeyboardRunnable3 implements Runnable {

    public final AbsFlowDetailsFragment owner;

    public ShowKeyboardRunnable3(AbsFlowDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View messageInput = this.owner.messageInput;
        if (messageInput != null) {
            // Focus is requested first so the keyboard is shown for this field.
            messageInput.requestFocus();
            UIDevice.showSoftKeyboard(this.owner.messageInput.getContext(), this.owner.messageInput);
        }
    }
}
