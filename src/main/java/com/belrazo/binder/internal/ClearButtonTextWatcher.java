package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ClearButtonTextWatcher implements TextWatcher {
    public final LocationFragment host;

    public ClearButtonTextWatcher(LocationFragment locationFragment) {
        this.host = locationFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Emptying the field hides the progress bar; typing text does not show it again here.
        if (editable.toString().length() == 0) {
            this.host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
