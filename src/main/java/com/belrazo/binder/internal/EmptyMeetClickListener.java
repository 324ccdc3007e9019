/*
 * A click listener that takes a meet fragment, keeps nothing and does nothing on click.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class EmptyMeetClickListener implements View.OnClickListener {
    public EmptyMeetClickListener(AbsMeetFragment f) {

    }

    @Override
    public final void onClick(View view) {

    }
}
