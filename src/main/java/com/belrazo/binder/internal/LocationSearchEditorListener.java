/*
 * Starts a keyword place search when the search action is pressed in the owner fragment's search
 * field.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LocationSearchEditorListener implements TextView.OnEditorActionListener {
    public final LocationFragment owner;

    public LocationSearchEditorListener(LocationFragment locationPickerFragment) {
        this.owner = locationPickerFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH is handled; returning false leaves other actions to default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The keyword is read from the owner's searchText at the moment of the action, not from
        // the TextView argument.
        String keyword = this.owner.searchText.getText().toString();
        // An empty keyword only hides the progress bar. A non-empty keyword searches only if a
        // locationProvider exists.
        if (TextUtils.isEmpty(keyword)) {
            this.owner.progressBar.setVisibility(View.GONE);
        } else if (this.owner.locationProvider != null) {
            this.owner.locationProvider.searchPlaceByKeyWord(keyword);
        }
        // The search action is consumed even when no search was started.
        return true;
    }
}
