/*
 * Wraps one JSON object from a response and reads typed values from it by key, using org.json's
 * lenient opt accessors. Every getter checks for a null key or object first and then returns a
 * default: false, 0, null or an empty list. Nested objects come back as new wrappers around the
 * same JSONObject instances, not copies.
 */
package com.belrazo.isdk.protocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response Data.
 */
public class JsonResponseData {

    public JsonResponseData(JSONObject data) {
        mContent = data;
    }

    public boolean boolValueWithKey(String key) {
        if (key != null && mContent != null) {
            return mContent.optBoolean(key, false);
        }

        return false;
    }

    /**
     * Counts elements of an array member; a missing or non-array member gives 0.
     */
    public int dataSizeWithKey(String key) {
        if (key != null && mContent != null) {
            JSONArray dataArray = mContent.optJSONArray(key);
            if (dataArray != null) {
                return dataArray.length();
            }
        }

        return 0;
    }

    public JsonResponseData dataWithKey(String key) {
        if (key != null && mContent != null) {
            JSONObject data = mContent.optJSONObject(key);
            if (data != null) {
                return new JsonResponseData(data);
            }
        }

        return null;
    }

    /**
     * Array elements that are not objects are skipped, so the list can be shorter than
     * dataSizeWithKey reports.
     */
    public List<JsonResponseData> datasWithKey(String key) {
        List<JsonResponseData> datas = new ArrayList<>();
        if (key != null && mContent != null) {
            JSONArray dataArray = mContent.optJSONArray(key);
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject data = dataArray.optJSONObject(i);
                    if (data != null) {
                        JsonResponseData responseData = new JsonResponseData(data);
                        datas.add(responseData);
                    }
                }
            }
        }

        return datas;
    }

    public double doubleValueWithKey(String key) {
        if (key != null && mContent != null) {
            return mContent.optDouble(key, 0);
        }

        return 0;
    }

    /**
     * get the keys in Json Data
     *
     * @return keys list
     */
    public List<String> getKeys() {
        // Returns null rather than an empty list when there is no object; the key order is the
        // object's iteration order.
        if (mContent == null) {
            return null;
        }

        List<String> keyList = new ArrayList<>();
        Iterator<String> it = mContent.keys();

        while (it.hasNext()) {
            keyList.add(it.next());
        }

        return keyList;
    }

    public boolean hasKey(String key) {
        if (key != null && mContent != null) {
            return mContent.has(key);
        }

        return false;
    }

    /**
     * opt accessors coerce, so a string value "42" yields 42; a missing or unconvertible value
     * yields 0.
     */
    public int intValueWithKey(String key) {
        if (key != null && mContent != null) {
            return mContent.optInt(key, 0);
        }

        return 0;
    }

    public long longValueWithKey(String key) {
        if (key != null && mContent != null) {
            return mContent.optLong(key, 0);
        }

        return 0;
    }

    /**
     * Unlike the array method on JsonResponse, this returns an empty list, not null, for a missing
     * array, and keeps every element as a string.
     */
    public List<String> stringArrayValueWithKey(String key) {
        List<String> strArrayList = new ArrayList<>();
        if (key != null && mContent != null) {
            JSONArray jsonArray = mContent.optJSONArray(key);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    strArrayList.add(jsonArray.optString(i));
                }
            }
        }

        return strArrayList;
    }


    /**
     * Returns null, not an empty string, when the key is missing.
     */
    public String stringValueWithKey(String key) {
        if (key != null && mContent != null) {
            return mContent.optString(key, null);
        }

        return null;
    }

    private JSONObject mContent;
}
