/*
 * Turns JSON text into a map of its top-level keys, converting arrays of objects into lists of
 * maps and logging the input first.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONUtil {

    /**
     * Arrays become ArrayLists of maps built recursively from their elements; any other value, a
     * nested object included, is stored as is. E.g. {"a":[{"b":1}],"c":{"d":2}} maps a to a list
     * holding {b=1} and c to the original JSONObject. A non-object array element ends that list at
     * the elements already converted; any other failure returns the keys read so far.
     */
    static public HashMap jsonToMap(JSONObject json) {
        HashMap retMap = new HashMap();

        Iterator iter =  json.keys();

        try {
            while(iter.hasNext()) {
                String key = iter.next().toString();
                Object value = json.get(key);

                if(value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray)value;
                    ArrayList arrayList = new ArrayList();

                    try {
                        for( int i = 0; i < jsonArray.length(); i++){
                            arrayList.add(jsonToMap( (JSONObject) jsonArray.get( i )));
                        }
                    }
                    catch (Exception e) {
                    }
                    retMap.put(key, arrayList);
                }
                else {
                    retMap.put(key, value);
                }
            }
        }
        catch (Exception e) {
        }

        return retMap;
    }

    /**
     * Returns null for null input, text that doesn't parse, or a top-level value that isn't an
     * object, since every exception is swallowed.
     */
    static public Map<String, Object> parse(String json)
    {
        Map<String, Object> map = null;
        if (json == null)
            return map;

        Log.d("JSONUtil","parse STR="+json);

        try {
            JSONTokener tokener = new JSONTokener(json);
            map = jsonToMap((JSONObject)tokener.nextValue());
        }
        catch(Exception e) {
        }


        return map;
    }


}
