/*
 * Tells the user the result of a ping request with a toast on the activity of the
 * CustomerPingCallback passed in, and logs the result under the MEPChatActivity tag. Network
 * failures and non-2xx responses show ping_failed. A 2xx response shows ping_successfully.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.widget.Toast;

import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class PingResponseCallback extends BaseApiCallback
{
    public final CustomerPingCallback holder;

    public PingResponseCallback(CustomerPingCallback pingCallback) {
        this.holder = pingCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable t)
    {
        // In both methods, the base class handling runs before any logging or toast.
        super.onFailure(call, t);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "ping onFailure:" + t.getMessage());
        Toast.makeText(holder.activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        // A response with an HTTP error status is shown as a failed ping; any other as a
        // successful ping.
        super.onResponse(call, response);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        if (!response.isSuccessful()) {
            // The HTTP status code goes into the log, so a 500 gives "ping onResponse:500".
            Log.e("MEPChatActivity", "ping onResponse:" + response.code());
            Toast.makeText(holder.activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("MEPChatActivity", "ping success");
        Toast.makeText(holder.activity, R.string.ping_successfully, Toast.LENGTH_SHORT).show();
    }
}
