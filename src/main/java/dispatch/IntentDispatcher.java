package dispatch;

import android.content.Intent;

import app.coroutine2.NotificationIntentHandler;

/**
 * Hands an intent the running main activity receives (a push notification tap, a deep link) to the
 * notification intent handler, which opens the page it names.
 */
public final class IntentDispatcher {
    public static final IntentDispatcher instance = new IntentDispatcher();

    private IntentDispatcher() {
    }

    public void dispatch(Intent intent) {
        if (intent != null) {
            NotificationIntentHandler.INSTANCE.handleIntent(intent);
        }
    }
}
