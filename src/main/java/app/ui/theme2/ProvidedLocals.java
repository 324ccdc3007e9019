package app.ui.theme2;

import androidx.compose.runtime.h0;

import app.provider.ServiceProvider;

public abstract class ProvidedLocals {
    public static final h0 DefaultSelectionLocal;
    static {
        // Created once when the class loads and shared by every reader of the field.
        DefaultSelectionLocal = new h0(new ServiceProvider(18));
    }
}
