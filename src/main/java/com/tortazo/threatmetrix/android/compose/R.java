package com.tortazo.threatmetrix.android.compose;

/**
 * Resource constant values.
 */
public final class R {
    private R() {}
}
