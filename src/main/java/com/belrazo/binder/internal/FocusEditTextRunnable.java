/*
 * Focuses the conversation input, puts the caret after the last character and shows the soft
 * keyboard.
 */
package com.belrazo.binder.internal;

import android.widget.EditText;

import com.belrazo.binder.ui.util.UIDevice;

public final class FocusEditTextRunnable implements Runnable {

    public final BinderConversationFragment owner;

    public FocusEditTextRunnable(BinderConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.inputEdit.requestFocus();
        EditText messageInput = owner.inputEdit;
        // Setting the selection to the text length places the caret at the end of any existing
        // text, not at its start.
        messageInput.setSelection(messageInput.getText().length());
        UIDevice.showSoftKeyboard(owner.inputEdit.getContext(), owner.inputEdit);
    }
}
