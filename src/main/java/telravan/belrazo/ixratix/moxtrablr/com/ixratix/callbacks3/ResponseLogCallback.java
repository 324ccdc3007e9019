/*
 * A Retrofit callback whose response handling is BaseApiCallback's own, followed by a toString
 * call on the response. Failures use the inherited onFailure.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ResponseLogCallback extends BaseApiCallback {
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        response.toString();
    }
}
