package com.belrazo.binder.internal;

import android.view.View;

public final class FragmentFocusListener implements View.OnFocusChangeListener {
    public final AbsFlowDetailsFragment fragment;

    public FragmentFocusListener(AbsFlowDetailsFragment absFlowDetailsFragment) {
        this.fragment = absFlowDetailsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Skipped once the fragment is detached and has no activity.
        if (this.fragment.getActivity() != null) {
            if (hasFocus) {
                // 16 is SOFT_INPUT_ADJUST_RESIZE while focused; 32, SOFT_INPUT_ADJUST_PAN,
                // otherwise.
                this.fragment.getActivity().getWindow().setSoftInputMode(16);
            } else {
                this.fragment.getActivity().getWindow().setSoftInputMode(32);
            }
        }
    }
}
