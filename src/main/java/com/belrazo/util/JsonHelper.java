/*
 * Both JSON conversion methods throw UnsupportedOperationException on every call, whatever the
 * input, so callers never receive a JSONObject or JSONArray from here.
 */
package com.belrazo.util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHelper
{
    public static JSONObject toJsonObject(Map obj)
    {
        throw new UnsupportedOperationException("Please use API for Android 4.4+");
    }

    public static JSONArray stringify(List obj)
    {
        throw new UnsupportedOperationException("Please use API for Android 4.4+");
    }
}
