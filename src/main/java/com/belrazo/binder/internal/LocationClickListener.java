/*
 * Routes clicks on the location action bar's two text buttons. The left button tears down the
 * adaptive UI of the presenter's activity, and the right button asks the location provider for a
 * snapshot.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Listens to the left and right text buttons on the action bar view of {@link
 * LocationBarConfiguration}.
 */
public final class LocationClickListener implements View.OnClickListener {

    public final LocationBarConfiguration fragmentHolder;

    public LocationClickListener(LocationBarConfiguration fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.IdResources.btn_left_text) {
            UIDevice.destroyAdaptiveUI(fragmentHolder.presenter.getActivity());
        } else if (i == R.IdResources.btn_right_text) {
            // The snapshot is skipped when the presenter has no location provider.
            if (fragmentHolder.presenter.locationProvider != null) {
                fragmentHolder.presenter.locationProvider.getSnapshot();
            }
        }
    }
}
