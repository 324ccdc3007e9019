package providers;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import app.locals.LocalProvider;

/** A composition local whose default is ProvidedDefault.INSTANCE (app.locals.LocalProvider kind 3). */
public abstract class ProvidedLocals {
    public static final DynamicProvidableCompositionLocal local =
            new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), new LocalProvider(3));
}
