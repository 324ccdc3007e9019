/*
 * A Retrofit callback for a request that removes a user from a binder; it updates
 * BinderMembersFragment's UI from the reply. After the base handling it dismisses the fragment's
 * progress dialog and reads the code in the response body. RESPONSE_SUCCESS logs an audit entry
 * when a chat is loaded and shows a confirmation dialog whose button reloads the members.
 * RESPONSE_FAIL or SESSION_EXPIRE shows a warning whose button queues SessionExpiredService and
 * finishes the activity, and a null body or any other code shows nothing more.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.sdk.chat.model.Chat;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

import retrofit2.Call;
import retrofit2.Response;

public final class RemoveBinderUserCallback extends BaseApiCallback {
    public final BinderMembersFragment fragment;

    public RemoveBinderUserCallback(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    /**
     * This is the button handler for the success dialog. It dismisses the dialog, then reloads the
     * members and refreshes the action view. It returns Unit.INSTANCE because MaterialDialog's
     * button callback is a Kotlin function returning Unit.
     */
    public final Unit onRemoveConfirmed(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        this.fragment.loadMembers();
        this.fragment.updateActionView();
        return Unit.INSTANCE;
    }

    /**
     * This is the button handler for the warning dialog. That dialog is built with noAutoDismiss,
     * so this call is the only thing that closes it.
     */
    public final Unit onSessionExpiredConfirmed(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        FragmentActivity activity = this.fragment.getActivity();
        Intent intent = new Intent();
        // This queues an empty Intent to SessionExpiredService under job id 69649 and finishes the
        // activity afterwards. JobIntentService expects the same job id on every enqueue for a
        // given service.
        JobIntentService.enqueueWork(activity, SessionExpiredService.class, 69649, intent);
        this.fragment.getActivity().finish();
        return Unit.INSTANCE;
    }

    @Override // telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback, retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        // After the base class's failure handling, the call is printed to standard output. This
        // path does not touch the fragment's progress dialog.
        System.out.print(call);
    }

    @Override // telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback, retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // The dialog is dismissed before the body is read, so it closes for every response,
        // including one with a null body.
        this.fragment.progressDialog.dismiss();
        RemoveBinderUser.RemoveBinderUserResponse removeBinderUserResponse = (RemoveBinderUser.RemoveBinderUserResponse) response.body();
        if (removeBinderUserResponse != null) {
            // getCode is expected to be non-null here, and each code is compared ignoring case.
            if (removeBinderUserResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                Chat chat = this.fragment.chat;
                if (chat != null) {
                    // The audit entry is logged only when the fragment has a chat. It passes the
                    // chat's topic and id and no list of user ids.
                    AuditUtil.postLogAudit("CHANGE_INTERNAL_CHAT_USER_ROLE", AuditUtil.getAuditBody(chat.getTopic(), this.fragment.chat.getId(), "CHANGE_INTERNAL_CHAT_USER_ROLE", null));
                }
                MaterialDialog alertDialogBuilder = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialogBuilder.title(null, this.fragment.getString(R.string.BNS_DLOG_MSG5));
                alertDialogBuilder.cancelable(false);
                alertDialogBuilder.message(null, this.fragment.getString(R.string.BNS_DLOG_MSG6), null);
                alertDialogBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, this::onRemoveConfirmed);
                alertDialogBuilder.show();
            } else if (removeBinderUserResponse.getCode().equalsIgnoreCase("RESPONSE_FAIL") || removeBinderUserResponse.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                MaterialDialog warningBuilder = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                warningBuilder.title(null, this.fragment.getString(R.string.DLG_WARN_TXT));
                warningBuilder.cancelable(false);
                // Because the dialog does not close on a button press, the user stays on it until
                // onSessionExpiredConfirmed runs.
                warningBuilder.noAutoDismiss();
                warningBuilder.message(null, this.fragment.getString(R.string.GEN_MESG_CNT), null);
                warningBuilder.positiveButton(R.string.GEN_MESG_BTN, null, this::onSessionExpiredConfirmed);
                warningBuilder.show();
            }
        }
    }
}
