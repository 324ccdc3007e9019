package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;

/**
 * What the chat screens ask of the host app: 2FA checks before transactions, and the hooks the host
 * registers for chat options, sent messages and the back button.
 */
public interface MEPChatInteractor extends MEPInteractor {

    /**
     * Number of unread feeds over all chats.
     */
    int getUnreadMessageCount();

    /**
     * Asks the host whether the user has 2FA set up; the answer goes to callback.
     */
    void check2FAStatus(ApiCallback<Boolean> callback);

    /**
     * Hands a transaction to the host for its 2FA step; callback gets true when the transaction
     * may go on.
     */
    void checkTransaction2FAStatus(String txnPayLoad, String buttonId, String chatId, String transactionType,
                                   ApiCallback<Boolean> callback);

    /**
     * A chat option the user picked (e.g. "Transaction") with the ids it applies to.
     */
    class ChatOptionData {
        private String option;
        private ArrayList<String> data;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public ArrayList<String> getData() {
            return data;
        }

        public void setData(ArrayList<String> data) {
            this.data = data;
        }
    }

    /**
     * A transaction waiting for the host's 2FA step; the host completes callback with the outcome.
     */
    class Transaction2FAData {
        private final String txnPayLoad;
        private final String buttonId;
        private final String chatId;
        private final String transactionType;
        private final ApiCallback<Boolean> callback;

        public Transaction2FAData(String txnPayLoad, String buttonId, String chatId, String transactionType,
                                  ApiCallback<Boolean> callback) {
            this.txnPayLoad = txnPayLoad;
            this.buttonId = buttonId;
            this.chatId = chatId;
            this.transactionType = transactionType;
            this.callback = callback;
        }

        public String getTxnPayLoad() {
            return txnPayLoad;
        }

        public String getButtonId() {
            return buttonId;
        }

        public String getChatId() {
            return chatId;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public ApiCallback<Boolean> getCallback() {
            return callback;
        }
    }
}
