/*
 * Handles the server reply to setting the out-of-office status, dismissing the fragment's progress
 * dialog first. A RESPONSE_SUCCESS code logs an audit entry and closes the activity with
 * RESULT_OK. A transport failure or any other code shows a blocking warning dialog. Both dialogs
 * share the same title, message and button and close through the static handlers, which return
 * Unit as the Kotlin dialog API expects.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.app.Activity;

import java.util.List;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public final class OutOfOfficeStatusCallback extends BaseApiCallback {
    public final OutOfOfficeFragment fragment;

    public OutOfOfficeStatusCallback(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Button handler for the non-success response dialog. The dismiss must be explicit because
     * noAutoDismiss is set.
     */
    public static Unit dismissErrorDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Button handler for the transport-failure dialog, doing the same as dismissErrorDialog.
     */
    public static Unit dismissFailureDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        this.fragment.progressDialog.dismiss();
        MaterialDialog alertBuilder = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        alertBuilder.title(null, this.fragment.getString(R.string.DLG_WARN_TXT));
        // noAutoDismiss keeps the dialog open after a button tap, and cancelable(false) blocks
        // back and outside taps. That leaves the handler's dismiss as the way to close it.
        alertBuilder.noAutoDismiss();
        alertBuilder.cancelable(false);
        alertBuilder.message(null, this.fragment.getString(R.string.BSC_DLOG_MSG6), null);
        alertBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, OutOfOfficeStatusCallback::dismissFailureDialog);
        alertBuilder.show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        this.fragment.progressDialog.dismiss();
        // A null body dismisses progress but shows nothing and leaves the screen open.
        if(response.body() != null) {
            if(((BaseResponse)response.body()).getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                AuditUtil.postLogAudit("USER_AVAILABILITY_STATUS_UPDATED_NEW", AuditUtil.getAuditBody((String)null, (String)null, "Status Out-Of-Office", (List<String>) null));
                // RESULT_OK tells the caller the status changed.
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                MaterialDialog alertBuilder = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertBuilder.title(null, this.fragment.getString(R.string.DLG_WARN_TXT));
                alertBuilder.noAutoDismiss();
                alertBuilder.cancelable(false);
                alertBuilder.message(null, this.fragment.getString(R.string.BSC_DLOG_MSG6), null);
                alertBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, OutOfOfficeStatusCallback::dismissErrorDialog);
                alertBuilder.show();
            }
        }

    }
}
