/*
 * Handles the HTTP result of a transaction expiry check for the chat activity and forwards it to a
 * TransactionExpiryCallback. Each response or failure first dismisses the progress HUD. Status 200
 * completes the callback with null. Status 400 shows any server error_message in an alert and then
 * reports an error. Other status codes and network failures are only logged, so the callback is
 * not called in those cases.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.app.AlertDialog;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import java.io.IOException;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Transaction Expiry Check Callback
 */
public final class ExpiryTimeCheckCallback extends BaseApiCallback {
    public final MEPChatActivity activity;
    public final TransactionExpiryCallback callback;

    public ExpiryTimeCheckCallback(final MEPChatActivity activity, TransactionExpiryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        super.onFailure(call, t);
        Log.e("MEPChatActivity", "validateExpiryTime onFailure:" + t.getMessage());
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        Log.i("MEPChatActivity", "validateExpiryTime onResponse:" + response);

        int statusCode = response.code();
        if (statusCode == 200) {

            callback.onCompleted(null);

        } else if (statusCode == 400) {


            try {

                // The error body can be read only once, and it must parse as a JSON object; a
                // JSONException or IOException goes to the catch below.
                String retrunString = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(retrunString);
                if (jsonObject.has("error_message")) {

                    String check2faerror2 = jsonObject.getString("error_message");

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);

                    // The alert cannot be cancelled, so the user must press OK to close it.
                    builder2.setMessage(check2faerror2).setCancelable(
                            false).setPositiveButton("OK", new DismissDialogListener());

                    builder2.show();

                }
                // Reached whether or not an error_message was present. The alert does not block,
                // so onError fires while the alert is still open.
                callback.onError(-1, "check expire time got 400!!");

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                callback.onError(-1, e.getMessage());
            }

        }
    }
}
