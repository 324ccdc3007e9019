/*
 * Loads and saves a set of ids with boolean flags in SharedPreferences, translating between in-app
 * ids (the keys of idMapping) and stored ids (its values). loadIds reads the "ids-v2" format
 * "stored=flag;stored=flag". If only the older "ids" format exists, a ";"-separated list of stored
 * ids all taken as true, it converts it, writes it back as "ids-v2" and removes "ids". saveIds and
 * the conversion both write through serializeIds.
 */
package com.belrazo.binder.internal;

import android.content.SharedPreferences;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * A helper class to handle ids before this version to current version
 */
public abstract class SelectedIdPreferences
{
    /**
     * Maps in-app id to stored id, for example in-app 7 to stored 0; -2 and -1 map to themselves.
     * It is also searched by value, so the values must stay unique for the reverse lookup to find
     * a single key.
     */
    public static final SparseIntArray idMapping;
    static {
        idMapping = new SparseIntArray(24);
        idMapping.put(-2, -2);
        idMapping.put(-1, -1);
        idMapping.put(1, 14);
        idMapping.put(2, 3);
        idMapping.put(3, 4);
        idMapping.put(4, 16);
        idMapping.put(5, 2);
        idMapping.put(6, 1);
        idMapping.put(7, 0);
        idMapping.put(8, 12);
        idMapping.put(9, 7);
        idMapping.put(10, 5);
        idMapping.put(11, 6);
        idMapping.put(12, 8);
        idMapping.put(13, 11);
        idMapping.put(14, 9);
        idMapping.put(15, 13);
        idMapping.put(20, 15);
    }

    public static SparseBooleanArray loadIds(SharedPreferences preferences)
    {
        SparseBooleanArray sparseBooleanArray;
        if (preferences.contains("ids-v2")) {
            String idsStr = preferences.getString("ids-v2", "");
            // An empty string splits into one empty element, which has a single part and is
            // skipped, so "" loads as an empty set.
            String[] idsValuesWithKey = idsStr.split(";");
            sparseBooleanArray = new SparseBooleanArray(idsValuesWithKey.length);
            for (String idsValuesPair : idsValuesWithKey) {
                String[] idsValues = idsValuesPair.split("=");
                if (idsValues.length == 2) {
                    int value = Integer.valueOf(idsValues[0]);
                    int index = idMapping.indexOfValue(value);
                    // Reverse lookup from stored id to in-app id: "0=1" finds value 0 under key 7
                    // and puts 7 as true. Unknown stored ids all become -1, with later pairs
                    // overwriting earlier ones, and a non-numeric part throws
                    // NumberFormatException.
                    sparseBooleanArray.put(index >= 0 ? idMapping.keyAt(index) : -1, Integer.valueOf(idsValues[1]) != 0);
                }
            }
        } else if (preferences.contains("ids")) {
            String idsStr = preferences.getString("ids", "");
            String[] idsValues = idsStr.split(";");
            sparseBooleanArray = new SparseBooleanArray(idsValues.length);
            for (String storeIdStr : idsValues) {
                // Empty entries, such as the one produced by an empty string, are skipped.
                if (storeIdStr.isEmpty()) continue;
                int storeId = Integer.valueOf(storeIdStr);
                int index = idMapping.indexOfValue(storeId);
                int newStoreId = index >= 0 ? idMapping.keyAt(index) : -1;
                sparseBooleanArray.put(newStoreId, true);
            }
            // Runs once: a single edit writes "ids-v2" and removes "ids", so the next load takes
            // the first branch. apply writes in the background.
            preferences.edit().putString("ids-v2", serializeIds(sparseBooleanArray)).remove("ids").apply();
        } else {
            sparseBooleanArray = new SparseBooleanArray(0);
        }
        return sparseBooleanArray;
    }

    public static void saveIds(
            SharedPreferences preferences,
            SparseBooleanArray sparseBooleanArray)
    {
        preferences.edit().putString("ids-v2", serializeIds(sparseBooleanArray)).apply();
    }

    public static String serializeIds(SparseBooleanArray sparseBooleanArray) {
        int size = sparseBooleanArray.size();
        // Capacity is a size hint of about four characters per entry.
        StringBuilder s = new StringBuilder(sparseBooleanArray.size() * 4);
        for (int i = 0; i < size; ++i) {
            int currentId = sparseBooleanArray.keyAt(i);
            int index = idMapping.indexOfKey(currentId);
            // In-app ids not in idMapping are written as -1. For example, key 1 set to true
            // becomes "14=1".
            s.append(index >= 0 ? idMapping.valueAt(index) : -1).append("=").append(sparseBooleanArray.valueAt(i) ? 1 : 0);
            // The separator goes only between entries, so an empty array serializes to "" and
            // loads back as empty.
            if (i != size - 1) {
                s.append(";");
            }
        }
        return s.toString();
    }
}
