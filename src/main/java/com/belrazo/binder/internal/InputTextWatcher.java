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
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
