package ui;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * The Koin container the app's components resolve from: the one the start-up put in Koin's global
 * context.
 */
public final class KoinContext {
    private KoinContext() {
    }

    public static Koin get() {
        return GlobalContext.INSTANCE.get();
    }

    public static Koin getKoin() {
        return get();
    }
}
