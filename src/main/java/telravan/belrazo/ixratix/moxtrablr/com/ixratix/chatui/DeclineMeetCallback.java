/*
 * Completes the decline request issued by DeclineMeetClickListener and reaches the fragment
 * through the listener's owner chain. On completion it closes the progress dialog, updates stored
 * meet state through appStateHelper and refreshes the timeline sessions. An error only closes the
 * dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.content.Intent;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.BaseIntentService;

public final class DeclineMeetCallback implements ApiCallback<Void>
{
    public final DeclineMeetClickListener owner;
    /**
     * Binder id of the meet's user binder, supplied by the click listener; used as the
     * deleteBinderMeets key and as the stored session id.
     */
    public final String sessionId;
    /**
     * Meet id whose schedule is removed on completion.
     */
    public final String meetId;

    public DeclineMeetCallback(final DeclineMeetClickListener owner, final String sessionId, final String meetId)
    {
        this.owner = owner;
        this.sessionId = sessionId;
        this.meetId = meetId;
    }

    @Override
    public final void onCompleted(final Void result)
    {
        final Dialog progressDialog = this.owner.owner.owner.fragment.progressDialog;
        // The dialog may be absent, so both outcomes null-check it before dismissing.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        // The session id and "NotJoined" status are stored and the service started only when
        // deleteBinderMeets returns R0000. The meet is removed and the timeline refreshed either way.
        if(ReturnCode.R0000 == this.owner.owner.owner.fragment.appStateHelper.deleteBinderMeets(sessionId)) {
            PreferenceManager.setSessionId(this.owner.owner.owner.fragment.context, this.sessionId);
            PreferenceManager.setMeetStatus(this.owner.owner.owner.fragment.context, "NotJoined");
            this.owner.owner.owner.fragment.context.startService(new Intent(this.owner.owner.owner.fragment.context, BaseIntentService.class));
        }
        this.owner.owner.owner.fragment.appStateHelper.removeSchedule(this.meetId);
        // Sessions are rebuilt only after the schedule removal above.
        this.owner.owner.owner.updateSessions();
    }

    @Override
    public final void onError(final int errorCode, final String errorMessage)
    {
        // On error no stored state changes and the sessions are not refreshed.
        final Dialog progressDialog = this.owner.owner.owner.fragment.progressDialog;
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
