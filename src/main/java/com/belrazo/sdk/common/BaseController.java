package com.belrazo.sdk.common;

/**
 * Base of the SDK's UI controllers.
 */
public interface BaseController {
    /** Releases what the controller holds (subscriptions, listeners). */
    void cleanup();
}
