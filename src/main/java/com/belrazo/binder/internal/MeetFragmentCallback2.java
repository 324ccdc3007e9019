/*
 * Passes the index of a chosen share option to the meet fragment; dismissal without a choice does
 * nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MeetFragmentCallback2 implements SelectionListener {
    public final AbsMeetFragment fragment;

    public MeetFragmentCallback2(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
    }

    @Override // com.belrazo.binder.internal.SelectionListener
    public final void onItemSelected(int i) {
        this.fragment.onShareOptionSelected(i);
    }
}
