package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
        // With voice off, send always shows. With it on, the state is true only for
        // non-empty text.
        this.owner.setSendEnabled(!this.owner.voiceEnabled || !isEmpty);
        if (this.owner.voiceButton != null) {
            if (this.owner.voiceEnabled) {
                // The voice button shows only while the text is empty
                // and voice is enabled.
                this.owner.voiceButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            } else {
                this.owner.voiceButton.setVisibility(View.GONE);
            }
        }
        // Fires on every text change, not only when emptiness flips, and only while a listener is
        // set.
        if (this.owner.listener != null) {
            this.owner.setOwnerCapable(isEmpty);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
