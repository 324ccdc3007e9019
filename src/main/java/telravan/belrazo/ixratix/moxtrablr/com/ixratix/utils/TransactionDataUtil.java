/*
 * Maps a transaction's button id to a status label.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.chat.model.TransactionData;

public class TransactionDataUtil {

    /**
     * Maps the transaction's button id to a status string.
     */
    public static String getStatusFromTransactionData(TransactionData transactionData) {
        if (null == transactionData) {
            return null;
        }

        String state = null;
        String buttonId = transactionData.getButtonId();

        // "button_acknowledge" gives "Acknowledge", and "button_proceed" or "button_confirm" give
        // "Confirmed"; any other id leaves the result null.
        if (StringUtils.equals(buttonId, "button_acknowledge")) {
            state = "Acknowledge";
        } else if (StringUtils.equals(buttonId, "button_proceed") ||
                StringUtils.equals(buttonId, "button_confirm")) {
            state = "Confirmed";
        }
        return state;
    }
}
