/*
 * Background IntentService that passes the app's stored unique id to the chat SDK's notification
 * manager as the push device token. Each request runs on the service's worker thread. The delegate
 * and its manager are looked up fresh and checked for null, and nothing is registered when either
 * is missing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import android.app.IntentService;
import android.content.Intent;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.notification.NotificationManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class GcmRegistrationService extends IntentService {
    public GcmRegistrationService() {
        super("GcmRegistrationService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            // The token is PreferenceManager's unique id for the context held in MEPAppConfig, not
            // a value fetched from a push service.
            String token = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
            ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate != null) {
                NotificationManager notificationManager = clientDelegate.getNotificationManager();
                if (notificationManager != null) {
                    notificationManager.setNotificationDeviceToken(token);
                }
            }
        } catch (Exception e) {
            // If reading the id or registering it throws, the token is cleared by setting null; an
            // exception thrown inside this block is not caught and leaves the service.
            ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate != null) {
                NotificationManager notificationManager = clientDelegate.getNotificationManager();
                if (notificationManager != null) {
                    notificationManager.setNotificationDeviceToken(null);
                }
            }
        }
    }
}
