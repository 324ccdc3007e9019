/*
 * Closes ScheduleFragment's progress dialog on every reply or failure. On a RESPONSE_SUCCESS code
 * it deletes the binder's meets and its schedule from the local repository. Other codes leave
 * local data unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the server reply to removing a binder user. userId is also the key given to
 * scheduleRepository.
 */
public final class RemoveBinderUserCallback2 extends BaseApiCallback {

    public final ScheduleFragment owner;
    public final String userId;

    public RemoveBinderUserCallback2(final ScheduleFragment owner, final String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void onFailure(final Call call, final Throwable e) {
        super.onFailure(call, e);
        this.owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response removeBinderUserResponse) {
        super.onResponse(call, removeBinderUserResponse);
        // Dismissed before the body is read, so every reply, including a null body, closes the
        // dialog.
        this.owner.progressDialog.dismiss();
        final RemoveBinderUser.RemoveBinderUserResponse body = (RemoveBinderUser.RemoveBinderUserResponse) removeBinderUserResponse.body();
        if(body != null) {
            if(body.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                // Both deletions use the same key, and neither return code is checked.
                this.owner.scheduleRepository.deleteBinderMeets(userId);
                this.owner.scheduleRepository.removeSchedule(userId);
                return;
            }
            if(body.getCode().equalsIgnoreCase("RESPONSE_FAIL")) {
                this.owner.progressDialog.dismiss();
            }
        }
    }
}
