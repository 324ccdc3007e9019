/*
 * Stores master data from a Retrofit response in MEPAppConfig, then reports the outcome to the
 * wrapped MainNavigationCallback, so the data is saved before navigation starts. Each path,
 * whether transport failure, null body or success, ends in exactly one call on that callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MasterDataCallback extends BaseApiCallback {
    public final MainNavigationCallback callback;

    public MasterDataCallback(MainNavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // A transport failure is reported with code -1 and the exception message.
        callback.onError(-1, t.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        // With a null body the wrapped callback gets onError with the response code and message.
        if (response.body() != null) {
            // The data from the body is saved as returned, even when it is null, before the
            // callback is told of success.
            MEPAppConfig.setMasterDataBean(((MasterDataResponse) response.body()).getData());
            callback.onCompleted(null);
        } else {
            callback.onError(response.code(), response.message());
        }
    }
}
