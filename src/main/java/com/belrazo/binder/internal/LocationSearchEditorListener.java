package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

public final class LocationSearchEditorListener implements TextView.OnEditorActionListener {
    public final LocationFragment owner;

    public LocationSearchEditorListener(LocationFragment locationPickerFragment) {
        this.owner = locationPickerFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH (3) is handled; returning false leaves other actions to default
        // handling.
        if (i != 3) {
            return false;
        }
        String keyword = this.owner.searchText.getText().toString();
        // An empty keyword hides the progress bar and runs no search.
        if (TextUtils.isEmpty(keyword)) {
            this.owner.progressBar.setVisibility(8);
        } else if (this.owner.locationProvider != null) {
            this.owner.locationProvider.searchPlaceByKeyWord(keyword);
        }
        // The action is consumed even when no location provider is set.
        return true;
    }
}
