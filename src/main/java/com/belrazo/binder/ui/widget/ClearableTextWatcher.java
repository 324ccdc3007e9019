/*
 * Keeps the clear icon of a ClearableEditText in step with its text, and forwards each change to
 * that view's eventListener, but only while the view has focus.
 */
package com.belrazo.binder.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearableTextWatcher implements TextWatcher {
    public final ClearableEditText editText;

    public ClearableTextWatcher(ClearableEditText view) {
        this.editText = view;
    }

    @Override
    public final void afterTextChanged(Editable edit) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made while unfocused, such as a programmatic setText, neither toggle the icon
        // nor reach the listener.
        if (this.editText.isFocused()) {
            String text = s.toString();
            // Whitespace-only text counts as empty: "  " hides the icon, " a" shows it.
            this.editText.setClearIconVisible(!(text == null || text.trim().length() == 0));
            if (this.editText.eventListener != null) {
                ClearableEditText.OnEventListener eventListenerTemp = this.editText.eventListener;
                eventListenerTemp.onTextChanged(s.toString());
            }
        }
    }
}
