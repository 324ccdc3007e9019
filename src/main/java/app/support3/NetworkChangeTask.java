package app.support3;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

/**
 * Posted when the network type changes (app.view.DeferredTask kind 28): the listener it tells, held
 * weakly, and the observer it reads the new type from.
 */
public final class NetworkChangeTask {
    public final WeakReference<Object> listenerRef;
    public final NetworkTypeObserver monitor;

    public NetworkChangeTask(Object listener, NetworkTypeObserver monitor) {
        this.listenerRef = new WeakReference<>(listener);
        this.monitor = monitor;
    }
}
