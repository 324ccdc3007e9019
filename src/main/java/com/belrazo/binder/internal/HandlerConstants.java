/*
 * Defines NONE as 0. Class loading also constructs a Handler on the loading thread.
 */
package com.belrazo.binder.internal;

import android.os.Handler;

public abstract class HandlerConstants {
    public static final int NONE;

    static {
        NONE = 0;
        new Handler();
    }
}
