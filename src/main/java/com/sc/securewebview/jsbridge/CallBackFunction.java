package com.sc.securewebview.jsbridge;

/**
 * Answers one call from the page: success sends the result back with OK, failed sends the error back
 * with ERROR, each to the callback the page waits on.
 */
public interface CallBackFunction {
    void success(Object result);

    void failed(Object error);

    default void success() {
        success(null);
    }

    default void failed() {
        failed(null);
    }

    default void id() {
    }
}
