package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.os.Handler;
import android.os.Message;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;

public final class ServiceRequestPollHandler extends Handler {

    public final ServiceRequestDetailsUpdateService service;

    public ServiceRequestPollHandler(final ServiceRequestDetailsUpdateService service) {
        this.service = service;
    }

    // Runs the poll task and schedules the next message in 10 seconds
    @Override
    public void handleMessage(Message msg) {
        post(new ServiceRequestPollTask(this));
        sendEmptyMessageDelayed(10, 10000);
        super.handleMessage(msg);
    }

}
