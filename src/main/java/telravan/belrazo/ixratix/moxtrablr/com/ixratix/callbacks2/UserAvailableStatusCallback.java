package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserAvailableStatus;

import retrofit2.Call;
import retrofit2.Response;

public final class UserAvailableStatusCallback extends BaseApiCallback {
    public final UserStatusUpdateService service;
    public UserAvailableStatusCallback(final UserStatusUpdateService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        service.stopSelf();
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);

        service.statusResponse = service.availableStatus.new UserAvailableStatusResponse();
        service.statusResponse = (UserAvailableStatus.UserAvailableStatusResponse) response.body();
        if (service.statusResponse != null) {
            if (service.statusResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                AuditUtil.postLogAudit(
                        "USER_AVAILABILITY_STATUS_AUTO_UPDATED_NEW",
                        AuditUtil.getAuditBody(null, null, "Status:"+service.status,null));
                Intent sendIntent = new Intent("mep-me-update-download");
                sendIntent.putExtra("updatedMe", true);
                LocalBroadcastManager.getInstance(MEPAppConfig.getContext()).sendBroadcast(sendIntent);
                service.stopSelf();
            } else if (service.statusResponse.getCode().equalsIgnoreCase("RESPONSE_FAIL")) {
                service.stopSelf();
            } else {
                service.stopSelf();
            }
        } else {
            service.stopSelf();
        }
    }

}
