package com.belrazo.sdk.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.ui.base.MXContextWrapper;

/**
 * Wraps an app activity's base context so the SDK's branded resources apply to it as well.
 */
public final class ContextWrapper {

    private ContextWrapper() {
    }

    public static Context wrap(Context base, AppCompatActivity activity) {
        return MXContextWrapper.wrap(base, activity);
    }
}
