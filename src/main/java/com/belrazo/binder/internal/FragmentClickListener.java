/*
 * Forwards every click to the fragment's camera menu, passing the fragment's videoButton whatever
 * view was clicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public FragmentClickListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showCameraMenu(this.fragment.videoButton);
    }
}
