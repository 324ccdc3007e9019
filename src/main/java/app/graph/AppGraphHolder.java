package app.graph;

import app.session.SessionIdleManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The one session idle manager of the process, created on first use.
 */
public final class AppGraphHolder {
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SessionIdleManager::new);

    private AppGraphHolder() {
    }
}
