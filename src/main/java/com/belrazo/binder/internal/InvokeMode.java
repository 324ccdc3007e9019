package com.belrazo.binder.internal;

/**
 * Whether a call runs synchronously or asynchronously.
 */
public enum InvokeMode {
    Synchronous,
    Asynchronous
}
