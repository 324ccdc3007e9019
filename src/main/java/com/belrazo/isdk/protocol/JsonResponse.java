/*
 * Parses a server response string into a JSONObject and classifies its code member as success,
 * error, pending or none. The int-and-body constructor substitutes a canned body when the body is
 * empty or the literal "null\n", choosing it from the numeric code; both parsing constructors then
 * run parseResponse. Accessors read from the parsed object and fall back to null, 0 or false when
 * parsing failed or a member is missing.
 */
package com.belrazo.isdk.protocol;

import com.belrazo.isdk.util.Log;
import com.belrazo.isdk.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response.
 */
public class JsonResponse {
    private static final String JSON_ERROR = "{\"code\": \"RESPONSE_ERROR\"}";
    private static final String JSON_SUCCESS = "{\"code\": \"RESPONSE_SUCCESS\"}";
    private static final String JSON_PENDING = "{\"code\": \"RESPONSE_PENDING\"}";
    private static final String INVALID_RESP = "null\n";

    /**
     * Numeric codes accepted by the two-argument constructor; only PENDING and SUCCESS get their
     * own canned body, every other value gets the error body.
     */
    public static final int RESPONSE_CODE_NONE = 0;
    public static final int RESPONSE_CODE_SUCCESS = 10000;
    public static final int RESPONSE_CODE_PENDING = 10001;
    public static final int RESPONSE_CODE_ERROR = 10002;

    public enum ResponseCodeType {SUCCESS, ERROR, PENDING, NONE}

    public enum ResponseErrorCode {
    }

    public String responseCode;
    public String responseState;
    public String responseStr;
    /**
     * Stays null when there is no code member or parsing failed, in which case getCodeType returns
     * null and every isRequest method returns false.
     */
    private ResponseCodeType responseCodeType;

    private JSONObject mJsonResponse;


    public JsonResponse() {
        this(JSON_SUCCESS);
    }

    // responseErrorCode : response error code | responseBody : response string
    public JsonResponse(int responseErrorCode, String responseBody) {
        // Example: code 10001 with an empty body parses as RESPONSE_PENDING; code 0 or 10002
        // parses as RESPONSE_ERROR.
        if (TextUtils.isEmpty(responseBody) || responseBody.equals(INVALID_RESP)) {
            if (responseErrorCode == RESPONSE_CODE_PENDING) {
                responseBody = JSON_PENDING;
            } else if (responseErrorCode == RESPONSE_CODE_SUCCESS) {
                responseBody = JSON_SUCCESS;
            } else {
                responseBody = JSON_ERROR;
            }
        }

        if (responseBody.equals(INVALID_RESP)) {
            Log.e("JsonResponse", "JsonResponse response is INVALID_RESP, need check internal SDK!");
        }

        responseStr = responseBody;

        parseResponse();
    }

    /**
     * A string TextUtils.isEmpty treats as empty skips parsing and leaves every parsed field null;
     * a non-JSON string is caught in parseResponse with the same result.
     */
    public JsonResponse(String jsonResponse) {
        this.responseStr = jsonResponse;

        if (!TextUtils.isEmpty(jsonResponse)) {
            parseResponse();
        }
    }

    private void parseResponse() {
        try {
            // If the constructor throws, mJsonResponse is never assigned, so later accessors see
            // null and return their defaults.
            mJsonResponse = new JSONObject(responseStr);
            if (mJsonResponse.has("code")) {
                responseCode = mJsonResponse.optString("code", null);

                setResponseCodeType();
            }

            if (mJsonResponse.has("state")) {
                responseState = mJsonResponse.optString("state", null);
                // Writing the string form back replaces a non-string state, such as a number, with
                // its text in the parsed object.
                mJsonResponse.put("state", responseState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps code strings to the enum; RESPONSE_FAILED counts as ERROR alongside RESPONSE_ERROR, and
     * any unknown code becomes NONE.
     */
    private void setResponseCodeType() {
        switch (responseCode) {
            case "RESPONSE_SUCCESS":
                responseCodeType = ResponseCodeType.SUCCESS;
                break;
            case "RESPONSE_ERROR":
            case "RESPONSE_FAILED":
                responseCodeType = ResponseCodeType.ERROR;
                break;
            case "RESPONSE_PENDING":
                responseCodeType = ResponseCodeType.PENDING;
                break;
            default:
                responseCodeType = ResponseCodeType.NONE;
                break;
        }
    }

    public ResponseCodeType getCodeType() {
        return responseCodeType;
    }

    public JsonResponseData getDatas() {
        if (mJsonResponse == null) {
            return null;
        }
        JSONObject data = mJsonResponse.optJSONObject("data");
        JsonResponseData responseData = null;
        if (data != null) {
            responseData = new JsonResponseData(data);
        }
        return responseData;
    }

    @Deprecated
    public JsonResponseData getError() {
        if (mJsonResponse == null) {
            return null;
        }
        JSONObject data = mJsonResponse.optJSONObject("error");
        JsonResponseData responseData = null;
        if (data != null) {
            responseData = new JsonResponseData(data);
        }
        return responseData;
    }

    /**
     * Get the error code from server.
     *
     * @return The error code.
     */
    public int getErrorCode() {
        // Reads error.detail_code, so {"error": {"detail_code": 404}} gives 404; no error object
        // or no detail_code gives 0.
        if (mJsonResponse == null) {
            return 0;
        }
        int errorCode = 0;
        JSONObject error = mJsonResponse.optJSONObject("error");
        if (error != null) {
            errorCode = error.optInt("detail_code", 0);
        }
        return errorCode;
    }

    /**
     * Get error description from server.
     *
     * @return The text for error.
     */
    public String getErrorDescription() {
        // Returns null only without a parsed object or an error member; an error member lacking
        // description gives an empty string from optString.
        if (mJsonResponse == null) {
            return null;
        }

        String errorDescription = null;
        JSONObject error = mJsonResponse.optJSONObject("error");
        if (error != null) {
            errorDescription = error.optString("description");
        }

        return errorDescription;
    }

    public String getState() {
        return responseState;
    }

    /**
     * PENDING and NONE are not treated as done.
     */
    public boolean isRequestDone() {
        return (responseCodeType == ResponseCodeType.SUCCESS) || (responseCodeType == ResponseCodeType.ERROR);
    }

    public boolean isRequestPending() {
        return responseCodeType == ResponseCodeType.PENDING;
    }

    public boolean isRequestSuccess() {
        return responseCodeType == ResponseCodeType.SUCCESS;
    }

    /**
     * Reads a top-level array; a missing, empty or non-array member gives null, and elements are
     * turned into strings, so ["a", 1] gives {"a", "1"}.
     */
    public String[] stringArrayValueWithKey(String userKey) {
        if (mJsonResponse == null) {
            return null;
        }
        String[] strArray = null;
        JSONArray jsonArray = mJsonResponse.optJSONArray(userKey);
        int jsonArrayLen;
        if (jsonArray != null && (jsonArrayLen = jsonArray.length()) > 0) {
            strArray = new String[jsonArrayLen];

            for (int i = 0; i < jsonArrayLen; ++i) {
                strArray[i] = jsonArray.optString(i, null);
            }

            return strArray;
        }

        return null;
    }

    @Override
    public String toString() {
        return responseStr;
    }
}
