package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.os.Handler;
import android.os.Message;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;

public final class UserStatusPollHandler extends Handler {

    public final UserStatusUpdateHandlerService service;

    public UserStatusPollHandler(final UserStatusUpdateHandlerService service) {
        this.service = service;
    }

    // Runs the fetch task and schedules the next message in 10 seconds
    @Override
    public void handleMessage(Message msg) {
        post(new UserStatusFetchTask(this));
        sendEmptyMessageDelayed(10, 10000);
        super.handleMessage(msg);
    }

}
