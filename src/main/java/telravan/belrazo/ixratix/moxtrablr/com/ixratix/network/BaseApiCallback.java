package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the gateway callbacks. Subclasses call these first; they log the outcome.
 */
public abstract class BaseApiCallback<T> implements Callback<T> {

    private static final String TAG = "BaseApiCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null && !response.isSuccessful()) {
            Log.w(TAG, "HTTP " + response.code() + " for " + call.request().url());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w(TAG, "request failed: " + call.request().url(), t);
    }
}
