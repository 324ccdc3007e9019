/*
 * Handles a schedule-meet reply for the fragment held by ModifyScheduleCallCallback. It stores the
 * parsed body in the fragment's scheduleMeetInfo field. On a success code it dismisses the
 * progress dialog and runs ScheduleMeetTask2 with that info. On RESPONSE_FAIL or SESSION_EXPIRE it
 * dismisses the progress dialog and shows a non-cancelable warning whose button queues
 * SessionExpiredService work. A failure or a null body only dismisses the progress dialog.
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

public final class MeetScheduleResponseCallback extends BaseApiCallback
{

    public final ModifyScheduleCallCallback owner;

    public MeetScheduleResponseCallback(final ModifyScheduleCallCallback editschedulecallcallback)
    {
        super();
        owner = editschedulecallcallback;
    }

    /**
     * Bound to the warning's button. It dismisses the dialog, then queues the session-expiry work
     * with an empty intent.
     */
    public final Unit restartSessionService(final MaterialDialog alertdialogbuilder)
    {
        alertdialogbuilder.dismiss();
        final FragmentActivity context = owner.fragment.getActivity();
        final Intent intent = new Intent();
        // 69649 is the job id of the session expiry work
        JobIntentService.enqueueWork(context, SessionExpiredService.class, 69649, intent);
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable)
    {
        super.onFailure(call, throwable);
        owner.fragment.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response response)
    {
        super.onResponse(call, response);
        // The new instance is replaced on the next line, so the field ends up holding the response
        // body, or null when there is none.
        owner.fragment.scheduleMeetInfo = new ScheduleMeetInfo();
        owner.fragment.scheduleMeetInfo = (ScheduleMeetInfo)response.body();
        // A null body stops here, after the dialog closes, so getCode below is only called on a
        // real body.
        if (owner.fragment.scheduleMeetInfo == null)
        {
            owner.fragment.progressDialog.dismiss();
            return;
        }
        boolean flag = owner.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS");
        if(flag)
        {
            // The dialog is closed before the task starts; the task receives the same object that
            // is stored in the fragment field.
            owner.fragment.progressDialog.dismiss();
            (new ScheduleMeetTask2(owner.fragment, owner.fragment.scheduleMeetInfo)).execute(new Void[0]);
        } else
        if (owner.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || owner.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE"))
        {
            // Both failure codes share one warning. Its button handler restarts the session
            // service.
            owner.fragment.progressDialog.dismiss();
            final MaterialDialog builder = new MaterialDialog(owner.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            builder.title(null, owner.fragment.getString(R.string.DLG_WARN_TXT));
            builder.cancelable(false);
            builder.noAutoDismiss();
            builder.message(null, owner.fragment.getString(R.string.GEN_MESG_CNT), null);
            builder.positiveButton(R.string.GEN_MESG_BTN, null, this::restartSessionService);
            builder.show();
        }
    }
}
