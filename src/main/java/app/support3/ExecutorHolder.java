package app.support3;

import android.content.Intent;
import android.os.Bundle;

import app.device.NotificationIdCache;

import java.util.ArrayList;

/**
 * A holder its callers fill by kind: an executor to hand work to, a count of running animations
 * with the listeners to call when the last one ends, or (kind 5) the builder of the view intent
 * and launch options that IntentLauncher dispatches a URI with.
 */
public final class ExecutorHolder {
    public final int kind;
    public Object executor;
    public int runningCount;
    public boolean running;
    public Object listeners = new ArrayList();

    public ExecutorHolder(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * A new view intent that asks for a browser tab (no session), with no launch options yet.
     */
    public final NotificationIdCache create() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        NotificationIdCache built = new NotificationIdCache(this.kind);
        built.intent = intent;
        built.options = null;
        return built;
    }
}
