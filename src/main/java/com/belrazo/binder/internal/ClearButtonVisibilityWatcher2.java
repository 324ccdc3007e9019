/*
 * Text watcher that shows the clear button while the watched text is non-empty and hides it
 * otherwise; only onTextChanged acts.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

public final class ClearButtonVisibilityWatcher2 implements TextWatcher {
    public final ImageButton clearButton;

    public ClearButtonVisibilityWatcher2(ImageButton imageButton) {
        this.clearButton = imageButton;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isEmpty = TextUtils.isEmpty(s);
        // TextUtils.isEmpty treats null and zero-length text alike, and GONE frees the button's
        // layout space rather than just hiding it.
        this.clearButton.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }
}
