package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

/**
 * Handles accepting a meet from the timeline list. It reaches the dialog and the list through
 * host.owner.owner (the timeline's ActionAdapter).
 */
public final class AcceptMeetCallback implements ApiCallback<Meet> {
    public final AcceptMeetClickListener host;
    public final String sessionId;

    public AcceptMeetCallback(AcceptMeetClickListener host, String sessionId) {
        this.host = host;
        this.sessionId = sessionId;
    }

    /**
     * This function stores the accepted meeting session and refreshes the timeline.
     *
     * @param meet for meet object
     */
    @Override
    public final void onCompleted(Meet meet) {
        // Both preferences are written before updateSessions(), so the stored session and the "accepted"
        // status are in place when the timeline reloads.
        PreferenceManager.setSessionId(MEPAppConfig.getContext(), this.sessionId);
        PreferenceManager.setMeetStatus(MEPAppConfig.getContext(), "accepted");
        // The viewer may not have a dialog open.
        Dialog progressDialog = host.owner.owner.fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        host.owner.owner.updateSessions();
    }

    /**
     * This function will dismiss the dialog with error.
     *
     * @param code error code
     * @param msg  error message
     */
    @Override
    public final void onError(int code, String msg) {
        // On error nothing is stored and the timeline is not refreshed, so it keeps its previous
        // state.
        Dialog progressDialog = host.owner.owner.fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
