/*
 * Starts and stops a status polling loop driven by UserStatusPollHandler, which receives this
 * service. A start command with service_action true resets the repositories and sends the handler
 * message 10, while false stops the service. The handler is created once in onCreate and cleared
 * in onDestroy.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.UserStatusPollHandler;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

public class UserStatusUpdateHandlerService extends Service {
    public static final int DEFAULT_STATE = 0;
    public EmployeeRepository listCache;
    public UserRepository statusState;
    public MEPApiInterface apiInterface = null;
    public int retryCount = 0;
    public UserStatusPollHandler statusHandler;
    public boolean running = false;
    public UserStatusListResponse statusListResponse;

    public UserStatusUpdateHandlerService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The null check keeps one handler for the service's lifetime.
        if (this.statusHandler == null) {
            this.statusHandler = new UserStatusPollHandler(UserStatusUpdateHandlerService.this);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.statusHandler != null) {
            // Removing all callbacks and messages drops any pending poll once the service is
            // destroyed.
            this.statusHandler.removeCallbacksAndMessages((Object) null);
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        flags = 1;
        // Intents without the service_action extra, including a null intent, change nothing.
        if (intent != null && intent.hasExtra("service_action")) {
            if (!intent.getBooleanExtra("service_action", false)) {
                this.running = false;
                this.stopSelf();
            } else if (this.statusHandler != null) {
                // Fresh repositories replace any from an earlier start, and pending messages are
                // cleared first so that earlier queued messages do not run alongside the new one.
                this.listCache = new EmployeeRepository();
                this.statusState = new UserRepository();
                this.statusHandler.removeCallbacksAndMessages((Object) null);
                this.statusHandler.sendEmptyMessage(10);
                this.running = true;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
