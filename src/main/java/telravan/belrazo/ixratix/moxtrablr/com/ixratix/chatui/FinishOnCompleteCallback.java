/*
 * A callback for an SDK call started from ScheduleDetailFragment. On either outcome it dismisses
 * the fragment's progress dialog if there is one. On success it also deletes the meets stored for
 * binderId through sessionHelper and then finishes the host activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;

import com.belrazo.sdk.common.ApiCallback;

public final class FinishOnCompleteCallback implements ApiCallback<Void> {
    public final String binderId;
    public final ScheduleDetailFragment owner;

    public FinishOnCompleteCallback(ScheduleDetailFragment scheduleDetailFragment, String binderId) {
        this.owner = scheduleDetailFragment;
        this.binderId = binderId;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Void result) {
        Dialog dialog = this.owner.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.owner.sessionHelper.deleteBinderMeets(this.binderId);
        this.owner.getActivity().finish();
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        Dialog dialog = this.owner.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
