/*
 * Handles a meeting-details reply. The object holding the progress dialog and the activity is
 * reached through MeetIdResponseCallback and then ScheduleCallCallback. A success code starts
 * ScheduleMeetTask with the details. A RESPONSE_FAIL or SESSION_EXPIRE code shows a non-cancelable
 * warning whose only button enqueues SessionExpiredService work. The progress dialog is dismissed
 * after every response and every failure.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

public final class MeetInfoResponseCallback2 extends BaseApiCallback
{

    public final MeetIdResponseCallback owner;

    public MeetInfoResponseCallback2(final MeetIdResponseCallback meetidresponsecallback)
    {
        super();
        owner = meetidresponsecallback;
    }

    /**
     * Bound to the warning's button. The dialog is dismissed first, then work is queued with an
     * empty intent, so the service gets no extras.
     */
    public final Unit restartSessionService(final MaterialDialog alertdialogbuilder)
    {
        alertdialogbuilder.dismiss();
        final FragmentActivity context = owner.owner.owner.getActivity();
        final Intent intent = new Intent();
        // 69649 is the job id of the session expiry work
        JobIntentService.enqueueWork(context, SessionExpiredService.class, 69649, intent);
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable)
    {
        super.onFailure(call, throwable);
        owner.owner.owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response response)
    {
        super.onResponse(call, response);
        final ScheduleMeetInfo scheduleinfo = (ScheduleMeetInfo)response.body();
        // A null body skips both branches, but the progress dialog is still dismissed below.
        if(scheduleinfo != null)
        {
            if(scheduleinfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS"))
            {
                new ScheduleMeetTask(owner.owner.owner, scheduleinfo).execute(new Void[0]);
            } else
                if(scheduleinfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || scheduleinfo.getCode().equalsIgnoreCase("SESSION_EXPIRE"))
                {
                    final MaterialDialog builder = new MaterialDialog(owner.owner.owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.title(null, owner.owner.owner.getString(R.string.DLG_WARN_TXT));
                    builder.cancelable(false);
                    builder.noAutoDismiss();
                    builder.message(null, owner.owner.owner.getString(R.string.GEN_MESG_CNT), null);
                    builder.positiveButton(R.string.GEN_MESG_BTN, null, this::restartSessionService);
                    builder.show();
                }

            }
        // This runs right after the task starts or the warning appears, because both are
        // asynchronous and neither blocks here.
        owner.owner.owner.progressDialog.dismiss();
    }
}
