/*
 * Handles a page error by printing the throwable's stack trace; the int argument is ignored.
 */
package com.belrazo.binder.internal;

public final class PageErrorHandler {
    public final void onPageError(int i, Throwable th) {
        th.printStackTrace();
    }
}
