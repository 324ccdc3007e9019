/*
 * Keeps a static lazy value, built by LocalProvider on first access, and a per-instance timeout
 * that starts at zero.
 */
package app.settings2;

import kotlin.LazyKt;
import app.locals.LocalProvider;
import kotlin.Lazy;

public final class DelayHolder {
    public static final Lazy lazyTimeout;
    public long timeout;

    static {
        lazyTimeout = LazyKt.lazy(new LocalProvider(27));
    }
}
