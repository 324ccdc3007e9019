/*
 * Holds a static composition local whose default value is ServiceProvider(0).
 */
package app.provider;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class NoOpDefaults {

    public static final ProvidableCompositionLocal NoOpLocals;

    static {
        ServiceProvider emptyProvider = new ServiceProvider(0);
        NoOpLocals = CompositionLocalKt.staticCompositionLocalOf(emptyProvider);
    }
}
