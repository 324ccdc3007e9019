/*
 * Receives the outcome of accepting a meet on the schedule detail screen. On success it stores the
 * session id and an "accepted" status in preferences, removes the schedule from the fragment's
 * session helper, closes the progress dialog and swaps the accept and decline buttons for a status
 * label. On error it only closes the dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class MeetAcceptCallback implements ApiCallback {
    public final ScheduleDetailFragment fragment;
    public final String sessionId;

    public MeetAcceptCallback(ScheduleDetailFragment fragment, String sessionId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is cast to Meet first, so a result of any other type throws
        // ClassCastException before anything is saved.
        Meet meet = (Meet) result;
        String id = this.sessionId;
        Context context = MEPAppConfig.getContext();
        PreferenceManager.setSessionId(context, id);
        String status = "accepted";
        context = MEPAppConfig.getContext();
        PreferenceManager.setMeetStatus(context, status);
        // The schedule is removed by the session id given at construction, the same one just
        // stored, not by anything read from the result.
        this.fragment.sessionHelper.removeSchedule(id);
        Dialog dialog = this.fragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        ScheduleDetailFragment host = this.fragment;
        host.acceptDeclineLayout.setVisibility(View.GONE);
        host.statusLayout.setVisibility(View.VISIBLE);
        // The label's color and text are read from the application context's resources rather than
        // the fragment's.
        host.statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
        host.statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL4));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // On error nothing is saved and the accept and decline layout stays visible.
        Dialog dialog = this.fragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
