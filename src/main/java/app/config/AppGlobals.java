package app.config;

import androidx.compose.runtime.g0_2;

import qr.Lazy;

import app.biometric2.g_2;

/**
 * INSTANCE is the one shared instance; GlobalsProvider exposes it.
 */
public final class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();
    public static final Lazy lazyState = g_2.B(new g0_2(25));
}
