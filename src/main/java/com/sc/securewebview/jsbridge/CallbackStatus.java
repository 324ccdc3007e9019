package com.sc.securewebview.jsbridge;

/**
 * Outcome carried by a CallbackResponse to the page: OK for a result, ERROR for a failure.
 */
public enum CallbackStatus {
    OK,
    ERROR
}
