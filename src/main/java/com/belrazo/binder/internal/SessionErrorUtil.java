/*
 * Appends the error's code and then the title to the given builder, with nothing between them, and
 * returns the same builder for chaining.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.SessionError;

/**
 * A Session Error Util
 */
public abstract class SessionErrorUtil {

    public static StringBuilder appendError(final SessionError error, final StringBuilder sb, final String errorTitle) {
        sb.append(error.getErrorCode());
        sb.append(errorTitle);
        return sb;
    }
}
