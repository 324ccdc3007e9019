/*
 * A Retrofit callback that runs the base class's response handling and then sets the shared static
 * flag AuditUtil.appKill to 1, for any response Retrofit delivers to onResponse.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

import retrofit2.Call;
import retrofit2.Response;

public final class AppKillCallback extends BaseApiCallback {
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        response.toString();
        AuditUtil.appKill = 1;
    }
}
