/*
 * Shows the given button while the watched text is non-empty and hides it once the text is
 * cleared, using GONE so the hidden button takes no layout space; only onTextChanged acts, and the
 * other two callbacks do nothing.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

public final class ClearButtonVisibilityWatcher implements TextWatcher {

    public final Button clearButton;

    public ClearButtonVisibilityWatcher(Button clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero-length text alike, so deleting the last character
        // hides the button.
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
