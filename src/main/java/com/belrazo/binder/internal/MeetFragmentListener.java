/*
 * Forwards the index chosen in a selection menu to the meet fragment's sharing menu handler;
 * dismissing the menu does nothing.
 */
package com.belrazo.binder.internal;

import android.widget.ImageButton;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MeetFragmentListener implements SelectionListener {
    public final AbsMeetFragment fragment;

    public MeetFragmentListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        ImageButton imageButton = this.fragment.sharingButton;
        this.fragment.onSharingMenuItemClick(i);
    }

    @Override
    public final void onDismiss() {
    }
}
