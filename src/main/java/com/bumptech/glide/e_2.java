package com.bumptech.glide;

import android.os.Bundle;

import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

/**
 * Static helpers under the app's short name: r and q give a size in sp (as Compose's packed
 * TextUnit), o and p read a saved-state bundle's nested bundle and bundle list, which must be
 * there.
 */
public final class e_2 {
    private e_2() {
    }

    public static long r(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long q(double value) {
        return TextUnitKt.getSp(value);
    }

    public static Bundle o(Bundle bundle, String key) {
        Bundle value = bundle.getBundle(key);
        if (value == null) {
            throw new IllegalArgumentException("No saved state was found associated with the key '" + key + "'.");
        }
        return value;
    }

    public static List p(Bundle bundle, String key) {
        List value = bundle.getParcelableArrayList(key);
        if (value == null) {
            throw new IllegalArgumentException("No saved state was found associated with the key '" + key + "'.");
        }
        return value;
    }
}
