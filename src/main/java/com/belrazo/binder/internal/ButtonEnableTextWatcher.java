/*
 * Enables a button only while the watched text holds at least one non-whitespace character,
 * re-checking after every edit.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableTextWatcher implements TextWatcher {
    public final Button button;

    public ButtonEnableTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty. For example, "  " trims to length 0 and disables
        // the button, while " a " enables it.
        if (TextUtils.isEmpty(editable) || editable.toString().trim().length() <= 0) {
            this.button.setEnabled(false);
        } else {
            this.button.setEnabled(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
