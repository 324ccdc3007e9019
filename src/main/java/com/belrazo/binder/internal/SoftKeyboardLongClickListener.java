/*
 * On a long click, opens the soft keyboard for the owner's input field.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class SoftKeyboardLongClickListener implements View.OnLongClickListener {
    public final BinderConversationFragment owner;

    public SoftKeyboardLongClickListener(BinderConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        UIDevice.showSoftKeyboard(owner.inputEdit.getContext(), owner.inputEdit);
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view still goes ahead.
        return false;
    }
}
