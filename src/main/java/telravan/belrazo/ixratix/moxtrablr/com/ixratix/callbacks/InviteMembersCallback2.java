/*
 * Reports the outcome of an invite-members request on the meet screen with a short toast. One
 * fixed text is shown for success and one for failure; the result and error details are not used.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.widget.Toast;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class InviteMembersCallback2 implements ApiCallback {

    public final MEPMeetActivity activity;

    public InviteMembersCallback2(final MEPMeetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(final Object result) {
        Toast.makeText(activity, "Invite members done.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
        Toast.makeText(activity, "Invite members failed.", Toast.LENGTH_SHORT).show();
    }
}
