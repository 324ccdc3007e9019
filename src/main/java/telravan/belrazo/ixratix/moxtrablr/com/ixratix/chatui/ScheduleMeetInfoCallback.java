/*
 * Handles meet info fetched through a ScheduleCallCallback, reaching the screen through that
 * callback's owner fragment. RESPONSE_SUCCESS hands the info to ScheduleMeetTask. RESPONSE_FAIL or
 * SESSION_EXPIRE shows a blocking warning whose button queues SessionExpiredService. The owner's
 * progress dialog is dismissed after every reply and on failure.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

public final class ScheduleMeetInfoCallback extends BaseApiCallback {
    public final ScheduleCallCallback fragment;

    public ScheduleMeetInfoCallback(ScheduleCallCallback scheduleCallCallback) {
        this.fragment = scheduleCallCallback;
    }

    /**
     * Positive-button action: it closes the dialog, which uses noAutoDismiss, then queues
     * SessionExpiredService with an empty intent as job 69649 of JobIntentService, and returns
     * Unit for the Kotlin callback.
     */
    public final Unit restartSessionService(MaterialDialog dialog) {
        dialog.dismiss();
        FragmentActivity activity = this.fragment.owner.getActivity();
        Intent intent = new Intent();
        JobIntentService.enqueueWork(activity, SessionExpiredService.class, 69649, intent);
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        this.fragment.owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        ScheduleMeetInfo scheduleMeetInfo = (ScheduleMeetInfo) response.body();
        // A null body or any other code shows nothing but still reaches the dismissal at the end.
        if (scheduleMeetInfo != null) {
            if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                // The info goes into the task through its constructor, so execute is called with
                // an empty Void array.
                new ScheduleMeetTask(this.fragment.owner, scheduleMeetInfo).execute(new Void[0]);
            } else if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                MaterialDialog alertDialog = new MaterialDialog(this.fragment.owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialog.title(null, this.fragment.owner.getString(R.string.DLG_WARN_TXT));
                alertDialog.cancelable(false);
                alertDialog.noAutoDismiss();
                alertDialog.message(null, this.fragment.owner.getString(R.string.GEN_MESG_CNT), null);
                alertDialog.positiveButton(R.string.GEN_MESG_BTN, null, this::restartSessionService);
                alertDialog.show();
            }
        }
        this.fragment.owner.progressDialog.dismiss();
    }
}
