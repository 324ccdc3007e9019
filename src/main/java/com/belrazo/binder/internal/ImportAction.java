/*
 * The two choices for a file import: cancel it or upload it.
 */
package com.belrazo.binder.internal;

public enum ImportAction {
    CANCEL,
    UPLOAD
}
