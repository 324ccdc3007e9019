package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;
import android.content.IntentFilter;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The chat interactor. The host app's hooks are kept per process, so every instance (the shared
 * one of MEPChatInteractorTemp and the short-lived ones) sees what the host registered.
 */
public class MEPChatInteractorImpl implements MEPChatInteractor {

    private static MEPInteractor.Callback<ApiCallback<Boolean>> on2FAStatusCheckCallback;
    private static MEPInteractor.Callback<Transaction2FAData> onTransaction2FACallback;
    private static MEPInteractor.Callback<String> onSendMsgActionCallback;
    private static ApiCallback<ChatOptionData> onChatOptionClickedCallback;
    private static ApiCallback<Void> backBtnClickedCallback;
    private static MEPInteractor.Callback<String> onProductRepositoryClickedCallback;

    public final Context context;
    /**
     * Gets the unread count each time the unread count service broadcasts it.
     */
    public MEPInteractor.Callback<Integer> unreadCountCallback;
    private UnreadCountReceiver unreadCountReceiver;

    public MEPChatInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getUnreadMessageCount() {
        ChatClientDelegate delegate = ChatClient.getClientDelegate();
        if (delegate == null) {
            return 0;
        }
        BaseRepo<Chat> chatRepo = delegate.createChatRepo();
        int count = 0;
        List<Chat> list = chatRepo.getList();
        if (list != null) {
            for (Chat chat : list) {
                count += chat.getUnreadFeedCount();
            }
        }
        // The repo is released once counted.
        chatRepo.cleanup();
        return count;
    }

    /**
     * Sends callback each unread count the unread count service broadcasts, until
     * stopListeningUnreadCount.
     */
    public void startListeningUnreadCount(MEPInteractor.Callback<Integer> callback) {
        stopListeningUnreadCount();
        this.unreadCountCallback = callback;
        this.unreadCountReceiver = new UnreadCountReceiver(this);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(unreadCountReceiver, new IntentFilter("send-unread-message-count"));
    }

    public void stopListeningUnreadCount() {
        if (unreadCountReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(unreadCountReceiver);
            unreadCountReceiver = null;
        }
        unreadCountCallback = null;
    }

    /**
     * Without a host hook 2FA counts as not set up.
     */
    @Override
    public void check2FAStatus(ApiCallback<Boolean> callback) {
        MEPInteractor.Callback<ApiCallback<Boolean>> hook = on2FAStatusCheckCallback;
        if (hook != null) {
            hook.onCompleted(callback);
        } else if (callback != null) {
            callback.onCompleted(Boolean.FALSE);
        }
    }

    /**
     * Without a host hook the transaction can't pass its 2FA step and fails with 101.
     */
    @Override
    public void checkTransaction2FAStatus(String txnPayLoad, String buttonId, String chatId, String transactionType,
                                          ApiCallback<Boolean> callback) {
        MEPInteractor.Callback<Transaction2FAData> hook = onTransaction2FACallback;
        if (hook != null) {
            hook.onCompleted(new Transaction2FAData(txnPayLoad, buttonId, chatId, transactionType, callback));
        } else if (callback != null) {
            callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }

    public void setOn2FAStatusCheckCallback(MEPInteractor.Callback<ApiCallback<Boolean>> callback) {
        on2FAStatusCheckCallback = callback;
    }

    public void setOnTransaction2FACallback(MEPInteractor.Callback<Transaction2FAData> callback) {
        onTransaction2FACallback = callback;
    }

    public MEPInteractor.Callback<String> getOnSendMsgActionCallback() {
        return onSendMsgActionCallback;
    }

    public void setOnSendMsgActionCallback(MEPInteractor.Callback<String> callback) {
        onSendMsgActionCallback = callback;
    }

    public ApiCallback<ChatOptionData> getOnChatOptionClickedCallback() {
        return onChatOptionClickedCallback;
    }

    public void setOnChatOptionClickedCallback(ApiCallback<ChatOptionData> callback) {
        onChatOptionClickedCallback = callback;
    }

    public ApiCallback<Void> getBackBtnClickedCallback() {
        return backBtnClickedCallback;
    }

    public void setBackBtnClickedCallback(ApiCallback<Void> callback) {
        backBtnClickedCallback = callback;
    }

    public MEPInteractor.Callback<String> getOnProductRepositoryClickedCallback() {
        return onProductRepositoryClickedCallback;
    }

    public void setOnProductRepositoryClickedCallback(MEPInteractor.Callback<String> callback) {
        onProductRepositoryClickedCallback = callback;
    }
}
