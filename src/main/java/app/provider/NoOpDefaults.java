package app.provider;

import androidx.compose.runtime.j3_2;

public abstract class NoOpDefaults {

    public static final j3_2 NoOpLocals;

    static {
        // Built once when the class loads and shared by every user of NoOpLocals.
        ServiceProvider emptyProvider = new ServiceProvider(0);
        NoOpLocals = new j3_2(emptyProvider);
    }
}
