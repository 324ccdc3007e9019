package com.belrazo.binder.sdk;

/**
 * Told when sharing a file or page from an SDK screen fails, with the error code and message.
 */
public interface ShareResourceCallback {
    void shareResourceFailed(int errorCode, String errorMessage);
}
