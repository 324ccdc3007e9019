/*
 * Filters the shared binders list as the user types in the search box, keeping the adapter's
 * filter string in step with the text, and hides the soft keyboard once the text becomes empty.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.ui.profile.SharedBindersFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ClearableEditText;

public final class ProfileSearchListener implements ClearableEditText.OnEventListener {
    public final SharedBindersFragment owner;

    public ProfileSearchListener(SharedBindersFragment sharedBindersFragment) {
        this.owner = sharedBindersFragment;
    }

    @Override
    public final void onTextChanged(String newText) {
        // Typing before the fragment has an adapter is ignored, and so is the keyboard hiding.
        if (this.owner.binderAdapter != null) {
            this.owner.binderAdapter.setFilterString(newText);
            this.owner.binderAdapter.getFilter().filter(newText);
            if (TextUtils.isEmpty(newText)) {
                UIDevice.hideSoftKeyboard(this.owner.getActivity(), this.owner.searchEdit);
            }
        }
    }

    @Override
    public final void onTextCleared() {
    }
}
