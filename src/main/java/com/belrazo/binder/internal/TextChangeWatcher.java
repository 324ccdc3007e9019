/*
 * Text watcher that makes a ChecklistView refresh its right button state after each edit to the
 * watched text. The before-change and on-change hooks are empty.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

    public final ChecklistView presenter;

    public TextChangeWatcher(ChecklistView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Calling this only after the edit means the button state reflects the final text.
        presenter.updateRightButtonState();
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }
}
