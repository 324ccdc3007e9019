/*
 * Error handler that prints the throwable's stack trace and does nothing else.
 */
package com.belrazo.binder.internal;

public final class ErrorHandler {
    public final void onError(Throwable e) {
        e.printStackTrace();
    }
}
