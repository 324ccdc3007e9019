/*
 * Creates process-wide web session values when the class loads: a random UUID session id, and a
 * cookie manager that accepts every cookie and uses the default in-memory store. It also sets up a
 * lazy value that LocalProvider builds on first access.
 */
package app.settings2;

import kotlin.LazyKt;
import app.locals.LocalProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

public abstract class WebSessionConfig {

    public static final String sessionId;
    public static final CookieManager cookieManager;
    public static final Lazy deferredConfig;

    static {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
        sessionId = id;
        cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        deferredConfig = LazyKt.lazy(new LocalProvider(25));
    }
}
