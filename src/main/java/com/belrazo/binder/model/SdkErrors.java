package com.belrazo.binder.model;

/**
 * Values must stay distinct, because one int identifies an error. The 4xx and 5xx request codes
 * reuse HTTP status numbers with their HTTP meanings, except 501, which here means a pending
 * request.
 */
public interface SdkErrors {
    // request invalid
    int SDK_ERROR_INVALID_REQUEST = 400;
    // authentication error
    int SDK_ERROR_INVALID_TOKEN = 401;
    // resource not found
    int SDK_ERROR_NOT_FOUND  = 404;
    // insufficient user access
    int SDK_ERROR_PERMISSION = 403;
    // server service error
    int SDK_ERROR_FAILED = 500;
    // resource conflict
    int SDK_ERROR_CONFLICT = 409;

    // limit exceeded
    int SDK_ERROR_EXCEED_LIMIT = 413;

    // Pending request
    int    SDK_ERROR_HAS_PENDING_REQUEST = 501;

    /**
     * ERROR codes related to agent SDK
      */
    int AGENT_ERROR_INVALID_PASSCODE    = 40301;
    /**
     * Agent codes have five digits, so they never collide with the three-digit request codes
     * above.
     */
    int AGENT_ERROR_INVALID_TIMESTAMP   = 40302;
    int AGENT_ERROR_INVALID_PATH        = 40303;

    /**
     * Connection error codes
     */
    int CONNECTION_ERROR_DISCONNECTED   = 3000;
    /**
     * Both codes report a missing connection but share no range. A test for connection loss must
     * match each value.
     */
    int CONNECTION_ERROR_NOT_CONNECTED  = 10201;

    /**
     * Binder error codes
     */
    int BINDER_ERROR_LOAD_FAILED     = 1001;
    /**
     * 1001 and 1002 sit between the HTTP-style codes and the 2xxx group codes, and they overlap
     * neither.
     */
    int BINDER_ERROR_UPTODATE_FAILED = 1002;

        // The request timed out.
        int SDK_ERROR_TIMEOUT              = 408;
        // The underlying resource has been modified by another user.
        int SDK_ERROR_PRECONDITION_FAILED     = 412;
        // The address data is invalid or cannot find user
        int SDK_ERROR_INVALID_OBJECT        = 406;

	// Group subscription expired.
        int SDK_ERROR_GROUP_SUBSCRIPTION_EXPIRED = 2010;

        // file type not supported.
        int SDK_ERROR_FILE_TYPE_NOT_SUPPORTED = 2050;

	/**
	 * MXClient error codes
	 */
           
        //Can't connect to the server since the version is outdated; an upgrade is required.
            int  SDK_ERROR_UPGRADE_REQUIRE       = 10;

        //Exceed user boards maximum number.
        int    SDK_EXCEED_USER_BOARDS_MAX         = 100;
        //Exceed board pages maximum number.
        int    SDK_EXCEED_BOARD_PAGES_MAX         = 110;
        //Exceed board users maximum number.
        int    SDK_EXCEED_BOARD_USERS_MAX         = 120;
        //Exceed session users maximum number.
        int    SDK_EXCEED_SESSION_USERS_MAX       = 130;
        //Exceed monthly upload traffic.
        int    SDK_EXCEED_MONTHLY_UPLOAD_MAX      = 150;
        //Exceed max file size per upload.
        int    SDK_EXCEED_UPLOAD_CLIENT_BODY_MAX  = 160;
        //Exceed a user's max upload size.
        int    SDK_EXCEED_USER_CLOUD_MAX          = 170;

        /**
	 * Meet error codes
	 */
        
        //Session not started
        int    SDK_ERROR_SESSION_NOT_STARTED      = 60010;
        //Session has ended.
        int    SDK_ERROR_SESSION_ENDED            = 60020;
}
