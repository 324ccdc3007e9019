package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.content.Intent;

import com.belrazo.binder.ui.util.StringUtils;

import java.util.Iterator;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class UserStatusListCallback extends BaseApiCallback {

    public final UserStatusUpdateHandlerService service;

    public UserStatusListCallback(final UserStatusUpdateHandlerService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        if (response.body() == null) {
            return;
        }

        service.statusListResponse = (UserStatusListResponse) response.body();
        if (service.statusListResponse.getUser_statusList() == null)
            return;
        if (service.statusListResponse.getUser_statusList() != null && service.statusListResponse.getUser_statusList().size() > 0) {
            PreferenceManager.setUserStatusVesion(MEPAppConfig.getContext(), service.statusListResponse.getVersion());

            List<UserStatusListResponse.user_status> statusList = service.statusListResponse.getUser_statusList();
            boolean updated;
            try {
                updated = service.listCache.employeeQuery.updateUserStatuses(statusList);
            } catch (Exception e) {
                e.printStackTrace();
                updated = false;
            }
            if (updated) {
                Intent intent = new Intent("mep-update-download");
                intent.putExtra("updated", true);
                LocalBroadcastManager.getInstance(MEPAppConfig.getContext()).sendBroadcast(intent);
            }


            String uniqueId = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
            for (Iterator iterator = service.statusListResponse.getUser_statusList().iterator();
                 iterator.hasNext(); ) {
                UserStatusListResponse.user_status status = (UserStatusListResponse.user_status) iterator.next();
                if (!StringUtils.equals(status.getUnique_id(), uniqueId)) {
                    continue;
                }

                status.getStatus_name();

                if (status.getStatus_name().equalsIgnoreCase("Out-Of-Office")) {
                    service.retryCount = service.statusState.updateAvailStatus("Out-Of-Office", MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL4));
                } else if (status.getStatus_name().equals("Available")) {
                    service.retryCount = service.statusState.updateAvailStatus(status.getStatus_name(), MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL1));
                } else if (status.getStatus_name().equals("Busy")) {
                    service.retryCount = service.statusState.updateAvailStatus(status.getStatus_name(), MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3));
                } else if (status.getStatus_name().equals("Offline")) {
                    service.retryCount = service.statusState.updateAvailStatus(status.getStatus_name(), MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL2));
                } else {
                    service.retryCount = service.statusState.updateAvailStatus(status.getStatus_name(), status.getStatus_name());
                }

                if (status.getUnique_id().equals(uniqueId) && !status.getStatus_name().equals("Busy")) {
                    PreferenceManager.setUserAvailableStatus(MEPAppConfig.getContext(), status.getStatus_name());
                    PreferenceManager.setStatusRemark(MEPAppConfig.getContext(), status.getStatus_remarks());
                }

                if (service.retryCount == 0) {
                    Intent intentSend = new Intent("mep-me-update-download");
                    intentSend.putExtra("updatedMe", service.retryCount);
                    LocalBroadcastManager.getInstance(MEPAppConfig.getContext()).sendBroadcast(intentSend);
                }
            }

        }
    }
}
