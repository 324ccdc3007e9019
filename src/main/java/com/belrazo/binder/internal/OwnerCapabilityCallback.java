/*
 * Handles the owner-capability lookup that follows sending invites. It tells the binder view to
 * show a pending-invite tip only when the result map holds has_board_owner_delegate as true. In
 * every other case, including errors, it reports invite success. The view is read from the owner's
 * inviteController through BinderPresenterImpl.accessView, and each call is skipped while that
 * returns null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.Map;

public final class OwnerCapabilityCallback implements Interactor.Callback {
    public final InviteMembersCallback4 owner;

    public OwnerCapabilityCallback(InviteMembersCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Object result) {
        Map capabilities = (Map) result;
        // When the key is absent, the plain success path runs.
        if (capabilities.containsKey("has_board_owner_delegate")) {
            // The value is cast and unboxed, so it must be a non-null Boolean.
            boolean hasOwnerDelegate = (Boolean) capabilities.get("has_board_owner_delegate");
            Object[] logArgs = new Object[]{hasOwnerDelegate};
            Log.i("na", "fetchOwnerCap: value={}", logArgs);
            if (BinderPresenterImpl.accessView(this.owner.inviteController) != null) {
                if (hasOwnerDelegate) {
                    ((BinderView) BinderPresenterImpl.accessView(this.owner.inviteController)).showPendingInviteTip();
                } else {
                    ((BinderView) BinderPresenterImpl.accessView(this.owner.inviteController)).onInviteSentSuccess();
                }
            }
        } else if (BinderPresenterImpl.accessView(this.owner.inviteController) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.owner.inviteController)).onInviteSentSuccess();
        }

    }

    /**
     * A failed lookup still ends in onInviteSentSuccess, the same as a missing key.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (BinderPresenterImpl.accessView(this.owner.inviteController) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.owner.inviteController)).onInviteSentSuccess();
        }

    }
}
