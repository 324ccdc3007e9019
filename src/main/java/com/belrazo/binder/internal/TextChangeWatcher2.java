package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the owner's state and clear view in step with whether the text is empty.
 */
public final class TextChangeWatcher2 implements TextWatcher {
    public final ElapsedTimeView owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public TextChangeWatcher2(ElapsedTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isEmpty = TextUtils.isEmpty(s);
        // With hideWhenEmpty off the state is always true. With it on, the state is true only for
        // non-empty text.
        this.owner.updateState(!this.owner.hideWhenEmpty || !isEmpty);
        if (this.owner.clearView != null) {
            if (this.owner.hideWhenEmpty) {
                // 0 is VISIBLE and 8 is GONE, so the clear view shows only while the text is empty
                // and hideWhenEmpty is set.
                this.owner.clearView.setVisibility(isEmpty ? 0 : 8);
            } else {
                this.owner.clearView.setVisibility(8);
            }
        }
        // Fires on every text change, not only when emptiness flips, and only while a listener is
        // set.
        if (this.owner.listener != null) {
            this.owner.onEmptyChanged(isEmpty);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
