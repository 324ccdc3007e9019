package intents;

import android.content.Intent;

/**
 * Notes which app started the main activity (kind 1): the calling package, null unless the
 * activity was started for a result, and the intent's action, kept for the handlers that answer
 * the caller.
 */
public final class CallerIntentHandler {
    public static volatile String lastCaller;
    public static volatile String lastAction;

    public final String callingPackage;
    public final int kind;

    public CallerIntentHandler(String callingPackage, int kind) {
        this.callingPackage = callingPackage;
        this.kind = kind;
    }

    public void handle(Intent intent) {
        lastCaller = callingPackage;
        lastAction = intent.getAction();
    }
}
