/*
 * Retrofit callback for a schedule-meet request, reaching its fragment through the holder of
 * BaseResponseCallback. It stores the response body as the fragment's scheduleMeetInfo and
 * branches on its code. RESPONSE_SUCCESS dismisses the progress dialog and runs ScheduleMeetTask2
 * with that info. RESPONSE_FAIL or SESSION_EXPIRE dismisses it and shows a non-cancelable warning
 * alert.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

public final class ScheduleMeetCallback extends BaseApiCallback {
    public final BaseResponseCallback callback;

    public ScheduleMeetCallback(BaseResponseCallback baseResponseCallback) {
        this.callback = baseResponseCallback;
    }

    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        this.callback.holder.fragment.progressDialog.dismiss();
    }

    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        this.callback.holder.fragment.scheduleMeetInfo = new ScheduleMeetInfo();
        this.callback.holder.fragment.scheduleMeetInfo = (ScheduleMeetInfo) response.body();
        // Retrofit leaves the body null for non-2xx responses, so that case only closes the
        // progress dialog.
        if (this.callback.holder.fragment.scheduleMeetInfo == null) {
            this.callback.holder.fragment.progressDialog.dismiss();
            return;
        }
        // Codes are compared ignoring case. A code other than the three named matches no branch,
        // so the progress dialog is not dismissed here.
        if (this.callback.holder.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
            this.callback.holder.fragment.progressDialog.dismiss();
            new ScheduleMeetTask2(this.callback.holder.fragment, this.callback.holder.fragment.scheduleMeetInfo).execute(new Void[0]);
        } else if (this.callback.holder.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || this.callback.holder.fragment.scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
            this.callback.holder.fragment.progressDialog.dismiss();
            MaterialDialog alertDialogBuilder = new MaterialDialog(this.callback.holder.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            alertDialogBuilder.title(null, this.callback.holder.fragment.getString(R.string.DLG_WARN_TXT));
            alertDialogBuilder.cancelable(false);
            // With noAutoDismiss, button clicks do not close the alert, so the positive button
            // needs dismissAlert to close it.
            alertDialogBuilder.noAutoDismiss();
            alertDialogBuilder.message(null, this.callback.holder.fragment.getString(R.string.GEN_MESG_CNT), null);
            alertDialogBuilder.positiveButton(R.string.GEN_MESG_BTN, null, ScheduleMeetCallback::dismissAlert);
            alertDialogBuilder.show();
        }
    }

    /**
     * Dismisses the given alert and returns Unit.INSTANCE.
     */
    public static Unit dismissAlert(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        // Unit.INSTANCE satisfies the Kotlin function type that the MaterialDialog button callback
        // expects.
        return Unit.INSTANCE;
    }
}
