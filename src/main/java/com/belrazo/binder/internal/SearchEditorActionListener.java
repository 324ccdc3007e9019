/*
 * Hands the search action of a text field to the owner fragment.
 */
package com.belrazo.binder.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseSearchFragment owner;

    public SearchEditorActionListener(BaseSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Actions other than search get the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The owner's search() result decides whether the action counts as handled.
        return this.owner.search();
    }
}
