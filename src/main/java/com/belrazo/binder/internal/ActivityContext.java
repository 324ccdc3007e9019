package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;

/**
 * Gives access to a context and a way to start activities.
 */
public interface ActivityContext {
    /**
     * Callers pass a ready Intent; getContext supplies the context used to build one.
     */
    void startActivity(Intent intent);
    Context getContext();
}
