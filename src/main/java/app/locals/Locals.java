package app.locals;

import androidx.compose.runtime.j3_2;

public abstract class Locals {
    public static final j3_2 defaults;

    static {
        // With index 0, invoke returns DefaultLocalValue.INSTANCE.
        LocalProvider localProvider = new LocalProvider(0);
        defaults = new j3_2(localProvider);
    }
}
