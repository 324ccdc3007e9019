package app.config4;

import androidx.compose.runtime.g0_2;

import qr.p_2;

import app.biometric2.g_2;

public final class ConfigDefaultsHolder {
    public static final ConfigDefaultsHolder INSTANCE = new ConfigDefaultsHolder();
    /**
     * Created once during class initialization and shared by every ConfigDefaults user.
     */
    public static final p_2 defaults = g_2.B(new g0_2(3));
}
