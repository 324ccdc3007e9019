package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.ui.widget.ClearableEditText;

public final class SearchTextListener implements ClearableEditText.OnEventListener {
    public final ChooseSignerFragment searchHolder;

    public SearchTextListener(ChooseSignerFragment chooseSignerFragment) {
        searchHolder = chooseSignerFragment;
    }

    @Override
    public final void onTextCleared() {
    }

    @Override
    public final void onTextChanged(String str) {
        this.searchHolder.onSearchQueryChanged(str);
        // TextUtils.isEmpty treats null as empty. The cancel button is GONE (8) for an empty query
        // and VISIBLE (0) otherwise.
        if (TextUtils.isEmpty(str)) {
            this.searchHolder.cancelButton.setVisibility(8);
        } else {
            this.searchHolder.cancelButton.setVisibility(0);
        }
    }
}
