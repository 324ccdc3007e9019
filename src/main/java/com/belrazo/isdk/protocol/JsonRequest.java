/*
 * Builds a JSON request object step by step: the constructor stores the type, and each setter both
 * keeps its value in a field and writes it into the shared mContent object, creating the data,
 * filters and options sub-objects the first time they are needed. toString serializes mContent as
 * the request text. For example, new JsonRequest("X") followed by setRequestId("r1") and
 * setSilent(true) yields an object with type "X", request_id "r1" and options {"silent": true}.
 * JSON errors are printed and the value is not stored.
 */
package com.belrazo.isdk.protocol;

import com.belrazo.isdk.util.TextUtils;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request.
 */
public class JsonRequest {

    /**
     * A null reqType is not rejected here, unlike in setType; org.json's put with a null value
     * stores nothing, so the request then has no type member.
     */
    public JsonRequest(String reqType) {
        mRequestType = reqType;
        try {
            mContent.put("type", reqType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof JSONArray || o instanceof JSONObject) {
            return o;
        }
        if (o.equals(NULL)) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new JSONArray((Collection) o);
            } else if (o.getClass().isArray()) {
                JSONArray array = new JSONArray();
                int arraySize = Array.getLength(o);
                for (int i = 0; i < arraySize; i++) {
                    array.put(wrap(Array.get(o, i)));
                }
                return array;
            }
            if (o instanceof Map) {
                return new JSONObject((Map) o);
            }
            if (o instanceof Boolean
                    || o instanceof Byte
                    || o instanceof Character
                    || o instanceof Double
                    || o instanceof Float
                    || o instanceof Integer
                    || o instanceof Long
                    || o instanceof Short) {
                return o;
            }
            if (o instanceof String) {
                return o;
            }
            if (o.getClass().getPackage().getName().startsWith("java.")) {
                return o.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * JSONObject.wrap turns collections, arrays and maps into JSON containers and null into
     * JSONObject.NULL; for an object it cannot convert it returns null, and put then removes the
     * key.
     */
    public void addDataItem(String key, Object obj) {
        JSONObject data = null;
        try {
            // The data object is created on first use and reused after, so repeated calls add keys
            // to one object and a repeated key overwrites.
            if (!mContent.has("data")) {
                data = new JSONObject();
                mContent.put("data", data);
            } else {
                data = mContent.getJSONObject("data");
            }
            data.put(key, JSONObject.wrap(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Filters accumulate in insertion order in one array; duplicates are kept.
     */
    public void addFilter(String filter) {
        JSONArray filters = null;
        try {
            if (!mContent.has("filters")) {
                filters = new JSONArray();
                mContent.put("filters", filters);
            } else {
                filters = mContent.getJSONArray("filters");
            }
            filters.put(filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares the options object with setReportProgress, setSilent and setSubscribe, so a key such
     * as "silent" passed here overwrites or is overwritten by those setters, whichever runs last.
     */
    public void addOptionItem(String key, Object obj) {
        JSONObject options = null;
        try {
            if (!mContent.has("options")) {
                options = new JSONObject();
                mContent.put("options", options);
            } else {
                options = mContent.getJSONObject("options");
            }
            options.put(key, JSONObject.wrap(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getType() {
        return mRequestType;
    }


    public boolean isReportProgress() {
        return mIsReportProgress;
    }

    public boolean isSubscribed() {
        return mIsSubscribed;
    }

    /**
     * Passing null clears item_id from the JSON, since put with a null value removes the key,
     * while the field becomes null too.
     */
    public void setItemId(String itemId) {
        mItemId = itemId;
        try {
            mContent.put("item_id", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
        try {
            mContent.put("object_id", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag read by isReportProgress and mirrors it as options.report_progress.
     */
    public void setReportProgress(boolean reportProgress) {
        mIsReportProgress = reportProgress;
        try {
            JSONObject options = null;
            if (!mContent.has("options")) {
                options = new JSONObject();
                mContent.put("options", options);
            } else {
                options = mContent.getJSONObject("options");
            }
            options.put("report_progress", reportProgress);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getRequestId reads the field, not mContent; both are updated together here.
     */
    public void setRequestId(String requestId) {
        mRequestId = requestId;
        try {
            mContent.put("request_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSilent(boolean silent) {
        mIsSilent = silent;
        try {
            JSONObject options = null;
            if (!mContent.has("options")) {
                options = new JSONObject();
                mContent.put("options", options);
            } else {
                options = mContent.getJSONObject("options");
            }
            options.put("silent", silent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSubscribe(boolean subscribe) {
        mIsSubscribed = subscribe;
        try {
            JSONObject options = null;
            if (!mContent.has("options")) {
                options = new JSONObject();
                mContent.put("options", options);
            } else {
                options = mContent.getJSONObject("options");
            }
            options.put("is_subscribe", subscribe);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects a type that TextUtils.isEmpty reports as empty before touching any state, so on
     * failure the previous type stays in both the field and mContent.
     */
    public void setType(String type) {
        if (TextUtils.isEmpty(type)) {
            throw new InvalidParameterException("type must not be null");
        }

        mRequestType = type;
        try {
            mContent.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return mContent.toString();
    }

    /**
     * Sentinel that counts as equal to itself and to null and prints as null.
     */
    public static final Object NULL = new Object() {
        @Override
        public boolean equals(Object o) {
            return o == this || o == null;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    /**
     * The request body that every setter writes into and toString serializes.
     */
    private JSONObject mContent = new JSONObject();
    private String mRequestType;
    private String mRequestId;
    private String mItemId;
    private String mObjectId;

    private boolean mIsReportProgress;
    private boolean mIsSilent;
    private boolean mIsSubscribed;
}
