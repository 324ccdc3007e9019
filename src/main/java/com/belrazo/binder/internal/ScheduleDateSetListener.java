/*
 * Forwards every click to the fragment's onExitClicked and passes the clicked view through.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class ScheduleDateSetListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public ScheduleDateSetListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onExitClicked(view);
    }
}
