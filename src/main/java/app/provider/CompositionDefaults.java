/*
 * Holds a static composition local whose default value is supplied by LocalProvider(29).
 */
package app.provider;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.locals.LocalProvider;

public abstract class CompositionDefaults {

    public static final ProvidableCompositionLocal DefaultLocals;

    static {
        LocalProvider localProvider = new LocalProvider(29);
        DefaultLocals = CompositionLocalKt.staticCompositionLocalOf(localProvider);
    }
}
