/*
 * On click, hides the soft keyboard and then finishes the activity hosting the fragment; the
 * fragment must still be attached, or getActivity returns null.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class CloseActivityClickListener2 implements View.OnClickListener {
    public final BaseSearchFragment activity;

    public CloseActivityClickListener2(BaseSearchFragment baseTabbedFragment) {
        this.activity = baseTabbedFragment;
    }

    @Override
    public final void onClick(View view) {
        UIDevice.hideSoftKeyboard(this.activity.getActivity());
        this.activity.getActivity().finish();
    }
}
