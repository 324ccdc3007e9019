/*
 * Handles the scheduled-meeting info reply, reaching the fragment with the progress dialog through
 * a two-level owner chain. The dialog is dismissed on every response and on failure. A 2xx
 * response with code RESPONSE_SUCCESS starts a ScheduleMeetTask with the result. RESPONSE_FAIL or
 * SESSION_EXPIRE shows a warning whose button enqueues SessionExpiredService work. Any other code
 * does nothing more, and a non-2xx status shows a short toast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

public final class MeetInfoResponseCallback extends BaseApiCallback<ScheduleMeetInfo> {
    public final MeetIdResponseCallback holder;

    public MeetInfoResponseCallback(MeetIdResponseCallback meetIdResponseCallback) {
        this.holder = meetIdResponseCallback;
    }

    @Override
    public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
        super.onResponse(call, response);

        this.holder.owner.owner.progressDialog.dismiss();

        if (response.isSuccessful()) {

            ScheduleMeetInfo result = response.body();

            if (result.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {

                // The task takes the fragment and the parsed info; it is run with an empty Void
                // array because it takes no parameters.
                new ScheduleMeetTask(holder.owner.owner, result).execute(new Void[0]);

            } else if(result.getCode().equalsIgnoreCase("RESPONSE_FAIL") ||
                    result.getCode().equalsIgnoreCase("SESSION_EXPIRE")){

                MaterialDialog alertDialogBuilder =
                        new MaterialDialog(this.holder.owner.owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());

                alertDialogBuilder.title(null, this.holder.owner.owner.getString(R.string.DLG_WARN_TXT));
                // cancelable(false) together with noAutoDismiss means the dialog closes only
                // through the explicit dismiss in the button handler.
                alertDialogBuilder.cancelable(false);
                alertDialogBuilder.noAutoDismiss();
                alertDialogBuilder.message(null, this.holder.owner.owner.getString(R.string.GEN_MESG_CNT), null);
                alertDialogBuilder.positiveButton(R.string.GEN_MESG_BTN, null, it -> {
                    it.dismiss();
                    // The intent is empty, so the service receives no extras.
                    final Intent intent = new Intent();
                    JobIntentService.enqueueWork(
                            this.holder.owner.owner.getActivity(),
                            SessionExpiredService.class,
                            69649,
                            intent
                    );
                    // The click listener is a Kotlin function type, so the lambda must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });

                alertDialogBuilder.show();
            }
        } else {

            Toast.makeText(this.holder.owner.owner.getContext(),
                    "Get meet info failed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
        super.onFailure(call, t);
        this.holder.owner.owner.progressDialog.dismiss();
    }
}
