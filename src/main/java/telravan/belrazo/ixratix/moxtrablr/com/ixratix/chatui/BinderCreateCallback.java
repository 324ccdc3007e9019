/*
 * Finishes chat creation for the NewGroupChatFragment reached through the owning
 * CreateChatCallback. On success it asks for the members of a non-custom binder through
 * CustomerTagCallback, then reports the chat to the fragment. On error it shows a warning that
 * cannot be cancelled; its button enqueues SessionExpiredService work and finishes the activity.
 * Both paths call cleanup on the chatDetail field as their last step.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

public final class BinderCreateCallback implements ApiCallback<Void> {
    public final CreateChatCallback owner;
    public final ChatDetailImpl chatDetail;
    public final Chat chat;

    public BinderCreateCallback(CreateChatCallback owner, Chat chat, ChatDetailImpl chatDetail) {
        this.owner = owner;
        this.chat = chat;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(Void result) {
        NewGroupChatFragment fragment = owner.fragment;
        if (chat != null) {
            if (ChatUtils.isCustomBinder(chat)) {
                Log.d("o", "Is customer binder already, skip add tag.");
            } else {
                // This local comes from chat.getChatDetail() and hides the field of the same name.
                // The field is the one cleaned up below.
                ChatDetail chatDetail = chat.getChatDetail();
                chatDetail.getMembers(new CustomerTagCallback(fragment, chatDetail));
            }
        }
        // Runs even when chat is null, so the fragment gets that null too.
        fragment.onChatCreated(chat);
        chatDetail.cleanup();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (owner.fragment.progressDialog != null) {
            owner.fragment.progressDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(owner.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, owner.fragment.getString(R.string.DLG_WARN_TXT));
        // With auto-dismiss off and cancelling disabled, the dialog stays up until its button is
        // pressed, and the button's handler dismisses it itself.
        dialog.noAutoDismiss();
        dialog.cancelable(false);
        dialog.message(null, owner.fragment.getString(R.string.GEN_MESG_CNT), null);
        dialog.positiveButton(R.string.GEN_MESG_BTN, null, dialog1 -> {
            FragmentActivity activity = owner.fragment.getActivity();
            Intent intent = new Intent();
            // JobIntentService needs one fixed job id for all work enqueued to the same service
            // class, and this is the id used here.
            JobIntentService.enqueueWork(activity, SessionExpiredService.class, 69649, intent);
            owner.fragment.getActivity().finish();
            dialog1.dismiss();
            // The button callback is a Kotlin function type, so the lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show();
        chatDetail.cleanup();
    }
}
