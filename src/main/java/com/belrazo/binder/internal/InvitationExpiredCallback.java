/*
 * Tells the user an invitation has expired with an OK-only alert. It does so when the lookup fails
 * and when it completes without a user binder.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class InvitationExpiredCallback implements Interactor.Callback {
    public final Context context;

    public InvitationExpiredCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onCompleted(Object result) {
        // A null result is treated as expiry. Any non-null UserBinder shows nothing at all.
        UserBinder ub = (UserBinder) result;
        if (ub == null) {
            String invitation = context.getResources().getString(R.string.The_invitation_has_expired);
            MXAlertDialog.showAlert(context, invitation, R.string.OK, null);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        String invitation = context.getResources().getString(R.string.The_invitation_has_expired);
        MXAlertDialog.showAlert(context, invitation, R.string.OK, null);
    }
}
