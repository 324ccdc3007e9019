package sg;

import u9.ListenerHolder;

/** Told when the animation of the holder it is registered with starts and ends. */
public interface ProgressListener {
    void onStart(ListenerHolder holder);

    void onEnd(ListenerHolder holder);
}
