/*
 * Enables the host fragment's save button only while the watched text holds something other than
 * whitespace, and checks again on every text change.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public final class EnableOnTextChangeWatcher implements TextWatcher {
    public final AbsFlowDetailsFragment host;

    public EnableOnTextChangeWatcher(AbsFlowDetailsFragment boardView) {
        this.host = boardView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimming first makes input like "   " count as empty, so a blank entry keeps Save
        // disabled, while "a " enables it.
        boolean enabled = !TextUtils.isEmpty(charSequence.toString().trim());
        TextView saveButton = this.host.saveButton;
        // A null save button on the host is skipped rather than dereferenced.
        if (saveButton != null) {
            saveButton.setEnabled(enabled);
        }
    }
}
