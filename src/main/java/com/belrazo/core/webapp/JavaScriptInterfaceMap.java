/*
 * Builds a JSON document that holds a "maps" array of src/dst entries, each with optional string
 * params, and gives web page script the whole document as a string through a method marked
 * @JavascriptInterface. Entries are added from Java with add, and getObjectName supplies a fixed
 * object name.
 */
package com.belrazo.core.webapp;

import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterfaceMap {

    public final JSONObject root;
    public final JSONArray maps;

    public JavaScriptInterfaceMap() throws JSONException {
        root = new JSONObject();
        maps = new JSONArray();
        // The array goes into root before it has any entries; root keeps that same array object,
        // so later add calls show up in get without putting it in again.
        root.put("maps", maps);
    }

    public JavaScriptInterfaceMap(boolean debug) throws JSONException {
        this();
        // The debug flag is stored as the string "true", not a boolean, and is left out entirely
        // when debug is false.
        if (debug)
            root.put("debug", "true");
    }

    public void add(String src, String dst, Map<String, String> params) throws JSONException {
        JSONObject map = new JSONObject();
        map.put("src", src);
        map.put("dst", dst);

        // With null params the entry has no "params" key at all.
        if (null != params) {
            JSONObject params_json = new JSONObject(params);
            map.put("params", params_json);
        }

        maps.put(map);
    }

    @JavascriptInterface
    public String get() {
        // Serialized anew on each call, so the result includes every add made so far.
        return root.toString();
    }

    public final String getObjectName() {
        return "IPC_MAP";
    }
}
