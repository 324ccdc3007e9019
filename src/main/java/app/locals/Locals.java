/*
 * Holds one static composition local whose default value comes from LocalProvider index 0, the
 * DefaultLocalValue instance.
 */
package app.locals;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Locals {
    public static final ProvidableCompositionLocal defaults;

    static {
        LocalProvider localProvider = new LocalProvider(0);
        defaults = CompositionLocalKt.staticCompositionLocalOf(localProvider);
    }
}
