/*
 * Sends the user's availability status to the server. Each queued intent updates the stored status
 * from its user_status extra, adds any saved remark, and enqueues the request, with
 * UserAvailableStatusCallback handling the response.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.UserAvailableStatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserAvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

public class UserStatusUpdateService extends IntentService {
    public MEPApiInterface apiInterface;
    public UserAvailableStatus availableStatus;
    public UserAvailableStatus.UserAvailableStatusRequest statusRequest;
    public UserAvailableStatus.UserAvailableStatusResponse statusResponse;
    /**
     * Persists across intents handled by the same instance, so an intent without user_status
     * resends the previous status, or null if no status has been set yet.
     */
    public String status = null;

    public UserStatusUpdateService() {
        super("UserStatus");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.stopSelf();

    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            if (intent.getStringExtra("user_status") != null) {
                status = intent.getStringExtra("user_status");
            }
            this.apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            this.availableStatus = new UserAvailableStatus();
            this.statusRequest = this.availableStatus.new UserAvailableStatusRequest();
            this.statusRequest.setStatus(status);
            // Remarks are set only when a stored remark exists; otherwise they are not set on the
            // request.
            if (PreferenceManager.getStatusRemark(MEPAppConfig.getContext()) != null) {
                this.statusRequest.setRemarks(PreferenceManager.getStatusRemark(MEPAppConfig.getContext()));
            }
            // The call is asynchronous, and any failure while building it is printed and the
            // intent is dropped.
            this.apiInterface.updateUserAvailibilityStatus(this.statusRequest).enqueue(new UserAvailableStatusCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
