/*
 * TextWatcher whose before- and after-change callbacks do nothing, so attaching it changes no text
 * behaviour.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class EmptyTextWatcher2 implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextUtils.isEmpty(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
