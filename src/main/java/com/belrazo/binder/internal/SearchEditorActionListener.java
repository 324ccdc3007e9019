package com.belrazo.binder.internal;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseSearchFragment owner;

    public SearchEditorActionListener(BaseSearchFragment baseTabbedFragment) {
        this.owner = baseTabbedFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is IME_ACTION_SEARCH; other actions get the default handling.
        if (i != 3) {
            return false;
        }
        // The fragment's result decides whether the action is consumed.
        return this.owner.search();
    }
}
