/*
 * Switches the hosting activity window's soft input mode whenever the watched view gains or loses
 * focus.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.WindowManager;

public final class FragmentFocusListener implements View.OnFocusChangeListener {
    public final AbsFlowDetailsFragment fragment;

    public FragmentFocusListener(AbsFlowDetailsFragment absFlowDetailsFragment) {
        this.fragment = absFlowDetailsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // When the fragment is not attached to an activity, getActivity returns null and the focus
        // change is ignored. Each focus change overwrites the mode set by the previous one.
        if (this.fragment.getActivity() != null) {
            if (hasFocus) {
                // The window resizes for the keyboard while focused and pans otherwise.
                this.fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                this.fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }
}
