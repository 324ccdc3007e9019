package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserSessionRMLoginService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;

import retrofit2.Call;
import retrofit2.Response;

public final class UserSessionLoginCallback extends BaseApiCallback {

    public final UserSessionRMLoginService service;

    public UserSessionLoginCallback(final UserSessionRMLoginService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);

        service.sessionRM.new UserSessionRMResponse();
        if (response.errorBody() != null) {
            return;
        }
        UserSessionRM.UserSessionRMResponse sessionResponse = (UserSessionRM.UserSessionRMResponse) response.body();
    }

}
