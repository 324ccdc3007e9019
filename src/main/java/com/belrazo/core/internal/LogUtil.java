/*
 * Joins prefix, code, second prefix and message into one error entry under the tag. For example,
 * ("code is ", 5, ", msg ", "x") logs "code is 5, msg x".
 */
package com.belrazo.core.internal;

import com.belrazo.util.Log;

public abstract class LogUtil {
    public static void logError(String prefix, int errorCode, String errorPrefix, String message, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(errorCode).append(errorPrefix).append(message).toString());
    }
}
