/*
 * Defines the app's integer error codes as offsets from a base of 100, maps SDK error codes onto
 * them, and turns a code into a short English message. convert2MEPErrorCode and getErrorMsg work
 * as a pair: for example SDK code 3 becomes MEPPermissionError, 110, whose message is "Current
 * user has no permission".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public class MEPErrorCode {

    /**
     * Every code below is ERROR_BASE plus an offset, giving values from 101 to 122 with gaps. The
     * offsets are not in declaration order, so check for a clash before adding one: getErrorMsg
     * switches on these values, and two equal case labels will not compile.
     */
    public final static int ERROR_BASE = 100;

    /**
     * Invalid API Response
     */
    public final static int MEPInvalidResponseError = ERROR_BASE + 1;

    /**
     * Invalid domain
     */
    public final static int MEPInvalidDomainError = ERROR_BASE + 3;

    /**
     * Current user has no permission
     */
    public final static int MEPPermissionError = ERROR_BASE + 10;

    /**
     * Exceed upper limit of current user plan
     */
    public final static int MEPUserPlanLimitError = ERROR_BASE + 11;

    /**
     * Request timeout
     */
    public final static int MEPRequestTimeoutError = ERROR_BASE + 12;

    /**
     * Invalid accessToken
     */
    public final static int MEPInvalidTokenError = ERROR_BASE + 13;

    /**
     * Invalid Object
     */
    public final static int MEPInvalidObjectError = ERROR_BASE + 14;

    /**
     * Precondition not satisfied
     */
    public final static int MEPPreconditionNotSatisfiedError = ERROR_BASE + 15;

    /**
     * Invalid request
     */
    public final static int MEPInvalidRequestError = ERROR_BASE + 16;

    /**
     * Request not supported
     */
    public final static int MEPRequestNotSupportedError = ERROR_BASE + 17;

    /**
     * SDK not get initialized
     */
    public final static int MEPSDKNotInitializedError = ERROR_BASE + 8;
    /**
     * No network
     */
    public final static int MEPNoNetworkError = ERROR_BASE + 9;
    /**
     * Failed to Initialized Session
     */
    public final static int MEPInitializedSessionFailedError = ERROR_BASE + 19;
    /**
     * Failed to get user info
     */
    public final static int MEPGetUserInfoFailedError = ERROR_BASE + 20;
    /**
     * Failed to get acl list
     */
    public final static int MEPGetACLListFailedError = ERROR_BASE + 21;

    /**
     * 122. convert2MEPErrorCode never returns it, so it arrives only through direct use; its
     * message is "2fa timeout".
     */
    public final static int MEP2FATimeoutError = ERROR_BASE + 22;
    /**
     * Something Wrong
     */
    public final static int MEPUnknownError = ERROR_BASE + 7;

    /**
     * Convert to MEPErrorCode
     *
     * @param errorCode SDK error code
     */
    public static int convert2MEPErrorCode(int errorCode) {

        // SDK codes 1 to 10 map one to one; 0, negatives and anything above 10 fall to
        // MEPUnknownError, 107. Codes 101, 103 and 119 to 122 are never produced here.
        switch (errorCode) {
            // Case 1 maps to 108 and case 2 to 109; cases 3 to 10 map to 110 through 117 in order.
            case 1:
                return MEPSDKNotInitializedError;
            case 2:
                return MEPNoNetworkError;
            case 3:
                return MEPPermissionError;
            case 4:
                return MEPUserPlanLimitError;
            case 5:
                return MEPRequestTimeoutError;
            case 6:
                return MEPInvalidTokenError;
            case 7:
                return MEPInvalidObjectError;
            case 8:
                return MEPPreconditionNotSatisfiedError;
            case 9:
                return MEPInvalidRequestError;
            case 10:
                return MEPRequestNotSupportedError;
            default:
                return MEPUnknownError;
        }
    }

    /**
     * Get Error Message
     *
     * @param errorCode MEPErrorCode
     */
    public static String getErrorMsg(int errorCode) {

        String errorMsg = "";

        // Each case label must stay a compile-time constant, which these static final int fields
        // with constant initialisers are. MEPUnknownError has no case of its own and, like any
        // unlisted value, gets the default text.
        switch (errorCode) {
            case MEPInvalidResponseError:
                errorMsg = "Invalid response";
                break;
            case MEPInvalidDomainError:
                errorMsg = "invalid domain";
                break;
            case MEPSDKNotInitializedError:
                errorMsg = "SDK not initialized";
                break;
            case MEPNoNetworkError:
                errorMsg = "No network";
                break;
            case MEPPermissionError:
                errorMsg = "Current user has no permission";
                break;
            case MEPUserPlanLimitError:
                errorMsg = "Exceed upper limit of current user plan";
                break;
            case MEPRequestTimeoutError:
                errorMsg = "Request timeout";
                break;
            case MEPInvalidTokenError:
                errorMsg = "Invalid access token";
                break;
            case MEPInvalidObjectError:
                errorMsg = "Invalid object";
                break;
            case MEPPreconditionNotSatisfiedError:
                errorMsg = "Precondition not satisfied";
                break;
            case MEPInvalidRequestError:
                errorMsg = "Invalid request";
                break;
            case MEPRequestNotSupportedError:
                errorMsg = "Request not supported";
                break;
            case MEPInitializedSessionFailedError:
                errorMsg = "Failed to initialize session";
                break;
            case MEPGetUserInfoFailedError:
                errorMsg = "Failed to get user info";
                break;
            case MEPGetACLListFailedError:
                errorMsg = "Failed to get acl list";
                break;
            case MEP2FATimeoutError:
                errorMsg = "2fa timeout";
                break;
            default:
                errorMsg = "Something went wrong";
                break;
        }

        return errorMsg;
    }

}
