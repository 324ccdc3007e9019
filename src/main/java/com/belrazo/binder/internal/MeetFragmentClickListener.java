/*
 * Click listener that opens the meet fragment's audio options menu, passing the clicked view
 * along.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MeetFragmentClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public MeetFragmentClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showAudioOptionsMenu(view);
    }
}
