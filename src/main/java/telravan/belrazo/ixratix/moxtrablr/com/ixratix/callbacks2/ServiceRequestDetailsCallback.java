package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.content.Intent;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ServiceRequestDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

public final class ServiceRequestDetailsCallback extends BaseApiCallback {

    public ServiceRequestDetailsCallback(ServiceRequestDetailsUpdateService service) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        if (response.isSuccessful()) {
            ServiceRequestDetailsResponse serviceRequestDetailsResponse = (ServiceRequestDetailsResponse) response.body();
            if (serviceRequestDetailsResponse != null && serviceRequestDetailsResponse.getData() != null) {
                ArrayList<Users.Relationship> requestDetails = (ArrayList<Users.Relationship>) (serviceRequestDetailsResponse.getData());

                Intent i = new Intent("service_request_update_result_action");
                i.putExtra("extra_data", requestDetails);
                LocalBroadcastManager.getInstance(MEPAppConfig.getContext()).sendBroadcast(i);
            }
        }
    }
}
