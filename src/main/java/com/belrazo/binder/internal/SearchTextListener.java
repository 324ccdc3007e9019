package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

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
        // TextUtils.isEmpty treats null as empty. The cancel button is GONE for an empty query
        // and VISIBLE otherwise.
        if (TextUtils.isEmpty(str)) {
            this.searchHolder.cancelButton.setVisibility(View.GONE);
        } else {
            this.searchHolder.cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
