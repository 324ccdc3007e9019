package ui;

import android.content.Context;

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

    /**
     * The app's identifier in the store (its package name), which the feedback SDK is set up with
     * as identifierOfStore.
     */
    public static String userIdOf(Context context) {
        return context.getPackageName();
    }
}
