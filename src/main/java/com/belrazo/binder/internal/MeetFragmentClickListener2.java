package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

/**
 * The meet screen's end button: hands the click to the fragment's exit handling (leave, or the
 * end/leave dialog).
 */
public final class MeetFragmentClickListener2 implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public MeetFragmentClickListener2(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onExitClicked(view);
    }
}
