package params;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.locals.LocalProvider;

/** A composition local with no default value (app.locals.LocalProvider kind 15 gives null). */
public abstract class ParamsLocals {
    public static final StaticProvidableCompositionLocal local = new StaticProvidableCompositionLocal(new LocalProvider(15));
}
