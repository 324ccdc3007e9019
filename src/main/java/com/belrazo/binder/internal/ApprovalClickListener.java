/*
 * Click handler for the participant dialog's knock-approval controls. Any click first dismisses a
 * visible knock dialog. Deny and approve pass the first waiting roster to the presenter, and the
 * bottom view opens the participant list through UIDevice.showAdaptiveUI.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;

public final class ApprovalClickListener implements View.OnClickListener {

    public final ParticipantFragment dialog;

    public ApprovalClickListener(ParticipantFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.knockDialog != null && dialog.knockDialog.isVisible()) {
            dialog.knockDialog.dismiss();
        }

        // Deny and approve act only on the first waiting roster. Both are skipped while the dialog
        // has no presenter, so such a click does nothing beyond the dismiss.
        if (view.getId() == R.id.btn_deny) {
            if (dialog.presenter != null) {
                dialog.presenter
                        .onDenied(dialog.waitingRosters.get(0));
            }
        } else if (view.getId() == R.id.btn_approve) {

            if (dialog.presenter != null) {
                dialog.presenter
                        .onApproved(dialog.waitingRosters.get(0));
            }
        } else if (view.getId() == R.id.bottom) {

            UIDevice.showAdaptiveUI(dialog.getActivity(),
                    Navigator.getActivity(8),
                    ParticipantListFragment.class.getName(), null);
        }
    }
}
