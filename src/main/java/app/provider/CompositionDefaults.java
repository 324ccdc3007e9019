package app.provider;

import androidx.compose.runtime.j3_2;

import app.locals.LocalProvider;

public abstract class CompositionDefaults {

    public static final j3_2 DefaultLocals;

    static {
        // Built once when the class loads and shared by every user of DefaultLocals.
        LocalProvider localProvider = new LocalProvider(29);
        DefaultLocals = new j3_2(localProvider);
    }
}
