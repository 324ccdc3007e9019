/*
 * On click, fetches the current chat's members and hands them, through ChatMembersCallback2, to
 * the chat-option callback registered on the chat interactor. The interactor is looked up from the
 * activity through MEPChatInteractorTemp.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

/**
 * Chat Option Click Listener
 */
public final class ChatOptionClickListener implements View.OnClickListener
{
    public final MEPChatActivity activity;

    public ChatOptionClickListener(MEPChatActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(final View view)
    {
        MEPChatActivity mepChatActivity = this.activity;
        // The cast throws ClassCastException if the lookup returns a different interactor
        // implementation.
        MEPChatInteractorImpl mepChatInteractor = (MEPChatInteractorImpl)MEPChatInteractorTemp.getMepChatInteractor(mepChatActivity);
        ApiCallback<MEPChatInteractor.ChatOptionData> callback = mepChatInteractor.getOnChatOptionClickedCallback();
        // Without a registered option callback, the click does nothing and no member request is
        // made.
        if (callback != null)
        {
            final ChatDetail detail = mepChatActivity.chat.getChatDetail();
            detail.getMembers(new ChatMembersCallback2(mepChatActivity, callback, detail));

        }
    }
}
