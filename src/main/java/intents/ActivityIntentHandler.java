package intents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.events.GlobalEventBus;

/**
 * Handles the intent the main activity is launched with or receives (kind 2): a link it opens with
 * (its data uri) becomes a navigation request to the page, as the web view's own back links do.
 */
public final class ActivityIntentHandler {
    public final Activity activity;
    public final int kind;

    public ActivityIntentHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void handle(Intent intent) {
        Uri data = intent.getData();
        if (data != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            GlobalEventBus.instance.dispatch("navigationRequest", new Object[] { data.toString() });
        }
    }
}
