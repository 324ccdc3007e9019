package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final AddTodoFragment owner;

    public SearchTextWatcher(AddTodoFragment fragment) {
        owner = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (owner.sendButton != null) {
            // Runs on every text change, and does nothing while the fragment has no send button.
            owner.sendButton.setVisibility(!TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
