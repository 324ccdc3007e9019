/*
 * Started service that turns polling of service request details on or off through
 * ServiceRequestPollHandler. A start with the extra set to true clears the handler's queue and
 * sends message 10. A start with false marks the service inactive and stops it. onDestroy clears
 * the queue so no message outlives the service, and updateActive mirrors the last command.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.ServiceRequestPollHandler;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

public class ServiceRequestDetailsUpdateService extends Service {

    public ServiceRequestPollHandler handler;
    public boolean updateActive = false;
    public final static int DEFAULT_STATE = 0;
    public MEPApiInterface apiService = null;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered; any bind request ends in the NullPointerException raised by
        // throw null.
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Created once per service instance, so repeated start commands reuse the same handler.
        if (handler == null) {
            handler = new ServiceRequestPollHandler(this);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("service_request_details_update_action")) {
                boolean isUpdate = intent.getBooleanExtra("service_request_details_update_action", false);
                if (!isUpdate) {                                //Stop service
                    updateActive = false;
                    stopSelf();
                } else {
                    if (handler != null) {
                        // Queued messages are dropped first, so a repeated start does not leave an
                        // older pending message beside the new one.
                        handler.removeCallbacksAndMessages(null);    //Start service
                        handler.sendEmptyMessage(10);
                        updateActive = true;
                    }
                }
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
