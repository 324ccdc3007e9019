package com.belrazo.binder.internal;

/**
 * <p>
 * Description: An error code with its message.
 * </p>
 */
public final class ErrorInfo {
    /**
     * Plain immutable pair with no validation; message may be null.
     */
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
