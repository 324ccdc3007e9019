/*
 * Collects the unique ids of a chat's members and reports them to a chat-option callback as a
 * ChatOptionData with option "Transaction". Both outcomes of the member fetch reach that callback
 * through onCompleted, with an empty id list on error. Both then call cleanup on the chat detail
 * when one was given.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;

/**
 * Chat Members Callback
 */
public final class ChatMembersCallback2 implements ApiCallback {
    public final ApiCallback callback;
    public final ChatDetail detail;

    public ChatMembersCallback2(MEPChatActivity activity, ApiCallback callback, ChatDetail detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public final void onCompleted(final Object data) {
        final List<ChatMember> memberList = (List<ChatMember>) data;
        ArrayList<String> userIds = new ArrayList<>();
        // Ids keep the order in which the SDK listed the members, and duplicates are not removed.
        for (ChatMember chatMember : memberList) {
            userIds.add(chatMember.getUniqueId());
        }
        MEPChatInteractor.ChatOptionData clickData = new MEPChatInteractor.ChatOptionData();
        clickData.setOption("Transaction");
        clickData.setData(userIds);
        this.callback.onCompleted(clickData);
        // cleanup runs only after the callback returns, so the callback can still use the detail
        // synchronously.
        if (this.detail != null) {
            this.detail.cleanup();
        }
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg) {
        ArrayList<String> userIds = new ArrayList<>();
        MEPChatInteractor.ChatOptionData clickData = new MEPChatInteractor.ChatOptionData();
        clickData.setOption("Transaction");
        clickData.setData(userIds);
        this.callback.onCompleted(clickData);

        if (this.detail != null) {
            this.detail.cleanup();
        }
    }
}
