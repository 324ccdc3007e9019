/*
 * Text watcher that asks the owning checklist view to re-check its right button state after every
 * edit. The before and during change hooks do nothing.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher {
    public final ChecklistView owner;

    public InputTextWatcher(ChecklistView checklistView) {
        this.owner = checklistView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        owner.updateRightButtonState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
