/*
 * Handles the response that lists a transaction's documents and opens the matching viewer from the
 * chat activity. A single document goes straight to the force-read page, built from new binder
 * entities that carry only ids. Several documents are shown in TransactionDocFragment inside an
 * adaptive half-flow screen. The wrapped callback then completes with FALSE. It gets an error with
 * code -1 on an unsuccessful response or a network failure.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread.TransactionDocFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Transaction Information Callback
 */
public final class TransactionDocDetailCallback extends BaseApiCallback {
    public final MEPChatActivity activity;
    public final TransactionData data;
    public final ApiCallback callback;

    public TransactionDocDetailCallback(MEPChatActivity activity, TransactionData data, ApiCallback callback) {
        this.activity = activity;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        super.onFailure(call, t);
        Log.e("MEPChatActivity", "getTransactionDocDetails onFailure:" + t.getMessage());

        callback.onError(-1, t.getMessage());
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);
        Log.d("MEPChatActivity", "getTransactionDocDetails success");
        if (response.isSuccessful()) {
            final TransactionDocDetailResponse responseData = (TransactionDocDetailResponse) response.body();
            // A successful response is expected to have a body with a non-null data list.
            final List<TransactionDocDetailResponse.DataBean> detail = responseData.getData();

            String chatId = activity.chat.getId();
            // Exactly one document takes the direct path. Zero documents and more than one both go
            // to the list screen.
            if (detail.size() == 1) {

                String file_id = responseData.getData().get(0).getDocumentFileId();

                BinderFile binderFile = new BinderFile();
                binderFile.setObjectId(chatId);
                binderFile.setId(file_id);

                BinderTransaction taskItem = new BinderTransaction();
                taskItem.setObjectId(chatId);
                long transactionID = data.getTransactionId();
                // The numeric transaction id is zero-padded to 12 digits in a UUID-shaped string,
                // so 42 becomes 00000000-0000-0000-0000-000000000042.
                taskItem.setId(String.format("00000000-0000-0000-0000-%012d", transactionID));

                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(chatId);
                Navigator.navigateToForceReadPageView(activity, binderObject, taskItem, binderFile, data.getStepId(), false, null);

            } else {
                Bundle bundle = new Bundle();
                // The cast needs the data list to be an ArrayList, and its elements must be
                // Parcelable for putParcelableArrayList.
                ArrayList transDocDetail = (ArrayList) detail;
                bundle.putParcelableArrayList("trans_doc_detail_list", transDocDetail);
                bundle.putString("chat_id", chatId);
                bundle.putLong("trans_id", data.getTransactionId());
                bundle.putString("step_id", data.getStepId());
                bundle.putBoolean("extra_show_mini_space", true);
                UIDevice.showAdaptiveUI(activity, HalfFlowDetailActivity.class, TransactionDocFragment.class.getName(), bundle, null);
            }
            // FALSE is reported as soon as either screen has been launched, not when the viewer
            // closes.
            callback.onCompleted(Boolean.FALSE);

        } else {
            callback.onError(-1, "getTransactionDocDetails failed.");
        }
    }
}
