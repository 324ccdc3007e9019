/*
 * Handles the result of inviting members from the binder presenter. On success it tells the view
 * the invite was sent, unless the presenter has an interactor and the binder needs approval; in
 * that case it fetches the owner's capability through a follow-on callback instead. On error it
 * checks the code against binder limits and reports the failure to the view if one is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.util.Log;

public final class InviteMembersCallback4 implements Interactor.Callback {
    public final BinderPresenterImpl inviteController;

    public InviteMembersCallback4(BinderPresenterImpl inviteController) {
        this.inviteController = inviteController;
    }

    @Override
    public final void onCompleted(Object response) {
        // The response is cast to Void, and its content is never used.
        Void response2 = (Void) response;
        Log.d("na", "inviteMembers onCompleted");
        // A missing interactor and a binder without approval both end here, because fetching the
        // owner's capability needs the interactor.
        if (this.inviteController.binderInteractor == null || !BinderUtil.requestNeedApproval(this.inviteController.binderObject)) {
            if (BinderPresenterImpl.peekViewOnInviteSuccess(this.inviteController) != null) {
                ((BinderView) BinderPresenterImpl.getViewOnInviteSuccess(this.inviteController)).onInviteSentSuccess();
            }
            return;
        }
        // The view is not told anything on this path; OwnerCapabilityCallback is given this
        // instance to continue from.
        this.inviteController.binderInteractor.fetchOwnerCap(new OwnerCapabilityCallback(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The limit check runs before the view lookup, so it happens even when no view is
        // attached.
        UserCapUtil.checkBinderLimitationErrorCode(errorCode);
        if (BinderPresenterImpl.peekViewOnInviteError(this.inviteController) != null) {
            ((BinderView) BinderPresenterImpl.getViewOnInviteError(this.inviteController)).onInviteSentFailed(errorCode, message);
        }
    }
}
