/*
 * Asks for confirmation before leaving, deleting or unsubscribing from the chat shown in
 * BinderMembersFragment, then runs the action that fits the chat kind. onClick builds a
 * non-cancelable dialog. Its texts depend on whether the chat is a channel and whether the current
 * user owns it. The positive button runs confirmLeaveAction; the negative button only closes the
 * dialog. Channels are unsubscribed through the REST API, social binders are deleted through the
 * API, and any other chat goes through the chat repository.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;

import retrofit2.Call;

public final class LeaveChatClickListener implements View.OnClickListener
{

    public final BinderMembersFragment fragment;

    public LeaveChatClickListener(final BinderMembersFragment chatui)
    {
        super();
        fragment = chatui;
    }

    /**
     * Returns Unit so it can serve as the Kotlin button callback of MaterialDialog. Because
     * noAutoDismiss is set, it must close the dialog itself.
     */
    public final Unit confirmLeaveAction(final MaterialDialog alertdialogbuilder) {

        if(fragment.channelBinder){

            final SocialActionRequest request = new SocialActionRequest();
            request.setBinderId(fragment.chat.getId());
            final Call call = ApiClientFactory.create(MEPAppConfig.getContext()).unsubscribeChannel(request);
            // The channel path does not show the progress dialog, unlike both paths below.
            call.enqueue(new NoOpRetrofitCallback());

        }else {

            // The dialog is shown before either request starts. Both callbacks below receive the
            // fragment, which owns this dialog.
            fragment.progressDialog.show();

            if (fragment.socialBinder) {
                final SocialActionRequest request = new SocialActionRequest();
                request.setBinderId(fragment.chat.getId());
                final Call call = ApiClientFactory.create(MEPAppConfig.getContext()).socialDelete(request);
                // The request is only enqueued when a call was built.
                if (call != null) {
                    call.enqueue(new ApiResponseCallback(fragment));
                }

            } else {
                fragment.chatRepo.deleteOrLeaveChat(fragment.chat, new LeaveChatCallback(fragment));
            }
        }

        // This runs after the action has only been started, not finished, because every request
        // above is asynchronous.
        alertdialogbuilder.dismiss();
        return Unit.INSTANCE;
    }

    public static Unit dismissDialog(final MaterialDialog alertdialogbuilder)
    {
        alertdialogbuilder.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(final View v)
    {
        // The title depends only on whether the chat is a channel.
        String title = MEPAppConfig.getContext().getResources().getString(fragment.channelBinder ? R.string.unsubscribe_chat : R.string.BNS_DLOG_MSG7);
        final String s = MEPAppConfig.getContext().getResources().getString(fragment.chat.getOwner().isMyself() ? R.string.BNS_DLOG_MSG8 : R.string.BNS_DLOG_MSG15);
        // A channel always uses the unsubscribe text. Otherwise the text depends on whether the
        // current user owns the chat.
        String content = fragment.channelBinder ? MEPAppConfig.getContext().getResources().getString(R.string.unsubscirbe_channel_alert_content) : s;



        final MaterialDialog dlgBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dlgBuilder.title(null, title);
        dlgBuilder.cancelable(false);
        // With auto-dismiss off, the buttons do not close the dialog; each handler calls dismiss
        // itself.
        dlgBuilder.noAutoDismiss();
        dlgBuilder.message(null, content, null);
        dlgBuilder.positiveButton(R.string.BNS_DLOG_BTN2, null, this::confirmLeaveAction);
        dlgBuilder.negativeButton(R.string.BNS_DLOG_BTN3, null, LeaveChatClickListener::dismissDialog);
        dlgBuilder.show();
    }
}
