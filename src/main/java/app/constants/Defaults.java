package app.constants;

import androidx.compose.runtime.g0_2;

import qr.p_2;

import app.biometric2.g_2;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    /**
     * Created once when the class loads and shared by every caller that reads this field.
     */
    public static final p_2 spacingDefaults = g_2.B(new g0_2(28));
}
