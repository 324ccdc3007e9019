/*
 * Builds per-organization settings for which add-file sources are offered and whether to-dos are
 * shown. featureMask is a bit set of sources and starts with its low twenty bits all on. The
 * constructor reads a JSON option string from a settings map and clears the bit of each source
 * that the JSON turns off. featureNames links each bit to its JSON key.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.belrazo.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileImportConfig {
    /**
     * Bit value to JSON key. getAddFileFeatureMask walks this array to decide which bits to clear.
     */
    public static final SparseArray featureNames;
    /**
     * Maps small integer codes to feature bit values. It is filled here but is not read anywhere
     * in this class.
     */
    public static final SparseIntArray featureFlags = new SparseIntArray(16);
    // every add-file feature bit enabled
    public int featureMask = 1048575;
    public boolean showTodo = true;

    static {
        SparseArray sparseArray = new SparseArray(20);
        featureNames = sparseArray;
        featureFlags.put(2, 2);
        featureFlags.put(3, 4);
        featureFlags.put(6, 1);
        featureFlags.put(7, 8);
        featureFlags.put(9, 16384);
        featureFlags.put(10, 8192);
        featureFlags.put(11, 16);
        featureFlags.put(12, 32);
        featureFlags.put(13, 2048);
        featureFlags.put(14, 512);
        featureFlags.put(15, 256);
        featureFlags.put(20, 32768);
        featureFlags.put(21, 128);
        featureFlags.put(4, 131072);
        featureFlags.put(1, 65536);
        featureFlags.put(5, 262144);
        sparseArray.put(1, "plusNewPage");
        sparseArray.put(2, "plusGallery");
        sparseArray.put(4, "plusCamera");
        sparseArray.put(8, "plusWebDoc");
        sparseArray.put(8192, "plusWebClip");
        sparseArray.put(16, "plusDesktopRemote");
        sparseArray.put(32, "plusBinderPage");
        sparseArray.put(256, "plusBox");
        sparseArray.put(512, "plusDropbox");
        sparseArray.put(1024, "plusEvernote");
        sparseArray.put(2048, "plusGoogleDrive");
        sparseArray.put(4096, "plusWebDAV");
        sparseArray.put(16384, "plusLocation");
        sparseArray.put(32768, "plusOneDrive");
        sparseArray.put(131072, "plusLocalContact");
        sparseArray.put(65536, "plusClip");
        sparseArray.put(262144, "plusLocalSD");
    }

    public FileImportConfig(Map map) {
        if (map != null) {
            // Without this key the mask keeps its all-on default.
            if (map.containsKey("JSON_Android_Add_File_Options")) {
                this.featureMask = getAddFileFeatureMask((String) map.get("JSON_Android_Add_File_Options"));
                Log.i("com.belrazo.binder.internal.z5", "FileImport OrgConfig mask = {}", Integer.valueOf(this.featureMask));
            }
            try {
                // The value is parsed as an integer: any nonzero value shows to-dos and 0 hides
                // them. A non-numeric value throws, the catch below handles it, and showTodo stays
                // true.
                if (map.containsKey("Show_Todo") && !TextUtils.isEmpty((CharSequence) map.get("Show_Todo"))) {
                    boolean show = false;
                    if (Integer.valueOf((String) map.get("Show_Todo")).intValue() != 0) {
                        show = true;
                    }
                    this.showTodo = show;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the all-on mask for null or empty input and for JSON that fails to parse. Otherwise
     * it clears the bit of each known key whose value is non-empty and reads as the integer 0.
     */
    public static int getAddFileFeatureMask(String json) {
        Log.i("com.belrazo.binder.internal.z5", "FileImport getAddFileFeatureMask json = {}", json);
        int mask = 1048575;
        if (TextUtils.isEmpty(json)) {
            return mask;
        }
        try {
            JSONObject jSONObject = new JSONObject(json);
            int size = featureNames.size();
            for (int index = 0; index < size; index++) {
                String key = (String) featureNames.valueAt(index);
                // Example: {"plusCamera":0} clears bit 4 and gives 1048571. A value of 1, a
                // non-numeric string (optInt falls back to 1) or an empty string leaves the bit
                // set.
                if (jSONObject.has(key) && !TextUtils.isEmpty(jSONObject.getString(key)) && jSONObject.optInt(key, 1) == 0) {
                    mask &= ~featureNames.keyAt(index);
                }
            }
            return mask;
        } catch (JSONException e) {
            e.printStackTrace();
            return mask;
        }
    }
}
