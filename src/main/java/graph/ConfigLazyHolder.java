package graph;

import app.session.SessionMaintainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The one session maintainer (app.contract.ConfigHolder) the web view's bridge keeps: its
 * keep-alive polling state, created on first use.
 */
public final class ConfigLazyHolder {
    public static final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SessionMaintainer::new);

    private ConfigLazyHolder() {
    }
}
