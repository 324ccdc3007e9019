/*
 * Declares one static composition local, DefaultSelectionLocal, whose default factory is a
 * ServiceProvider built with 18.
 */
package app.ui.theme2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.provider.ServiceProvider;

public abstract class ProvidedLocals {
    public static final StaticProvidableCompositionLocal DefaultSelectionLocal;
    static {
        DefaultSelectionLocal = new StaticProvidableCompositionLocal(new ServiceProvider(18));
    }
}
