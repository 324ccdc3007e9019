/*
 * Shows the screen share pause layout as a fragment and keeps the root view in the base class
 * field.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;

public class ScreenSharePauseFragment extends MXFragment {
    @Override // com.belrazo.binder.ui.base.MXFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves attaching the view to the container for the fragment system to do.
        View inflate = layoutInflater.inflate(R.layout.fragment_screen_share_pause, viewGroup, false);
        this.mRootView = inflate;
        return inflate;
    }
}
