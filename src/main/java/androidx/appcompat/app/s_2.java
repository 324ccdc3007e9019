package androidx.appcompat.app;

import androidx.camera.core.impl.SessionConfig;

/**
 * A task run on an executor, its work picked by kind. Kind 17 (CameraX's camera, legacy x_2 kind
 * 11, when a session surface was closed): tells the session config's error listener that the
 * surface needs a reset.
 */
public final class s_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public s_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (this.kind == 17) {
            ((SessionConfig.ErrorListener) this.first).onError((SessionConfig) this.second,
                    SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
        }
    }
}
