package com.belrazo.sdk.common;

/**
 * Result of an asynchronous SDK call: the value on success, or the error code and message.
 */
public interface ApiCallback<T> {
    void onCompleted(T result);

    void onError(int errorCode, String errorMsg);
}
