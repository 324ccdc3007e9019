package com.belrazo.sdk.common.impl;

import com.belrazo.binder.model.SdkErrors;

/**
 * Turns the model's error codes (see {@link SdkErrors}) into the codes and messages the SDK's
 * ApiCallbacks report.
 */
public final class ErrorCodeUtils {

    private ErrorCodeUtils() {
    }

    /** Codes the model knows pass through; anything else (unset, negative) is a plain failure. */
    public static int convertToSDKErrorCode(int errorCode) {
        return errorCode > 0 ? errorCode : SdkErrors.SDK_ERROR_FAILED;
    }

    public static String convertToSDKErrorMessage(int sdkErrorCode) {
        switch (sdkErrorCode) {
            case SdkErrors.SDK_ERROR_INVALID_REQUEST: return "Invalid request";
            case SdkErrors.SDK_ERROR_INVALID_TOKEN: return "Invalid or expired token";
            case SdkErrors.SDK_ERROR_PERMISSION: return "Permission denied";
            case SdkErrors.SDK_ERROR_NOT_FOUND: return "Not found";
            case SdkErrors.SDK_ERROR_INVALID_OBJECT: return "Invalid object";
            case SdkErrors.SDK_ERROR_TIMEOUT: return "Request timed out";
            case SdkErrors.SDK_ERROR_CONFLICT: return "Conflict";
            case SdkErrors.SDK_ERROR_PRECONDITION_FAILED: return "Modified by another user";
            case SdkErrors.SDK_ERROR_EXCEED_LIMIT: return "Limit exceeded";
            case SdkErrors.SDK_ERROR_HAS_PENDING_REQUEST: return "A request is pending";
            case SdkErrors.SDK_ERROR_UPGRADE_REQUIRE: return "Upgrade required";
            case SdkErrors.CONNECTION_ERROR_DISCONNECTED:
            case SdkErrors.CONNECTION_ERROR_NOT_CONNECTED: return "Not connected";
            case SdkErrors.SDK_ERROR_SESSION_NOT_STARTED: return "Meet not started";
            case SdkErrors.SDK_ERROR_SESSION_ENDED: return "Meet ended";
            default: return "Failed";
        }
    }
}
