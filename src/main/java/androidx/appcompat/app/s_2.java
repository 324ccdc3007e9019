package androidx.appcompat.app;

import app.events.ValueCallbackAdapter;
import app.events.WebViewEventBus;

/**
 * The app's shared posted task (its minified name): the int picks the job. Written for the jobs
 * whose callers are in: 25, a WebViewEventBus.sendEvent, asks the page's event bus to drop every
 * listener of the event (scEventBus._removeAllListenersFromNative, the counterpart of the
 * _emitFromNative call DispatchRunnable makes for dispatch).
 */
public final class s_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public s_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25: {
                WebViewEventBus bus = (WebViewEventBus) this.target;
                bus.webView.evaluateJavascript("window.scEventBus._removeAllListenersFromNative(" + bus.gson.toJson((String) this.arg) + ");", new ValueCallbackAdapter(0));
                return;
            }
            default:
                throw new IllegalStateException("task " + this.kind);
        }
    }
}
