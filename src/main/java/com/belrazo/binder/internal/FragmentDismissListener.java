/*
 * Relays a selection to the fragment's audio option handler and ignores dismissal.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class FragmentDismissListener implements SelectionListener {
    public final AbsMeetFragment fragment;

    public FragmentDismissListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onItemSelected(int i) {
        // The selected index is forwarded unchanged to onAudioOptionItemClick.
        this.fragment.onAudioOptionItemClick(i);
    }
}
