/*
 * Handles the share button on a clip preview by asking the presenter to share the current clip and
 * folder. Every other click goes to the parent fragment, and progress is shown as a HUD over the
 * activity.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.MXProgressHUD;

public class ClipShareFragment extends ClipPreviewFragment {

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.IdResources.clip_share_button) {
            if (clipPresenter != null) {
                // Nothing happens when no presenter is attached.
                clipPresenter.share(clip, folder);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public final void showProgress() {
        MXProgressHUD.show(getActivity(), false);
    }
}
