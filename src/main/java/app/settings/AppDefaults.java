package app.settings;

import androidx.compose.runtime.g0_2;

import qr.p_2;

import app.biometric2.g_2;

public final class AppDefaults {
    public static final AppDefaults INSTANCE = new AppDefaults();
    public static final p_2 LAZY_VALUE = g_2.B(new g0_2(1));
}
