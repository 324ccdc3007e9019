/*
 * Singleton helper that decides whether a field counts as sensitive and forwards each text change
 * to the TMXProfiling SDK's Jetpack Compose support. The sensitivity result is later passed back
 * in as secure to choose the reported name.
 */
package com.tortazo.threatmetrix.android.compose;

import app.ui.d_2;

import android.app.Activity;

import androidx.compose.foundation.text.KeyboardOptions;

import com.tortazo.threatmetrix.TMXProfiling;

import fs.k;

public final class TMXTextField {
    
    public static final TMXTextField INSTANCE = new TMXTextField();
    public static final int $stable = 8;
    /**
     * Compared with id by exact, case-sensitive match.
     */
    private static final String[] sensitiveHints = {"creditCardExpirationDate", "creditCardExpirationDay",
            "creditCardExpirationMonth", "creditCardExpirationYear", "creditCardNumber", "creditCardSecurityCode",
            "password", "newPassword", "oneTimeCode"};
    
    private TMXTextField() {}
    
    // Masked fields, keyboard types 7 and 8 and the listed hints count as sensitive
    public final boolean determineSensitivity(String id, Boolean masked, KeyboardOptions keyboardOptions) {
        k.f(id, "id");
        // Returns true at once when masked passes k.a against Boolean.TRUE. A null keyboardOptions
        // skips both d_2 checks, leaving the exact id match against sensitiveHints to decide.
        if (!k.a(masked, Boolean.TRUE)) {
            d_2 keyboardType = keyboardOptions != null ? new d_2(keyboardOptions) : null;
            if (keyboardType == null || keyboardType.a != 7) {
                d_2 callback = keyboardOptions != null ? new d_2(keyboardOptions) : null;
                if (callback == null || callback.a != 8) {
                    return kotlin.collections.ArraysKt.contains(sensitiveHints, id);
                }
            }
        }
        return true;
    }

    /**
     * Example: id "pin" with secure true gives "password#pin", and with secure false gives
     * "text#pin".
     */
    public final String getDisplayName(String id, boolean secure) {
        k.f(id, "id");
        return String.valueOf(secure ? "password#" : "text#").concat(id);
    }
    
    public final void onValueChange(String id, String oldValue, String newValue, boolean secure, Activity activity) {
        k.f(id, "id");
        k.f(oldValue, "oldValue");
        k.f(newValue, "newValue");
        k.f(activity, "activity");
        String displayName = getDisplayName(id, secure);
        TMXProfiling.getInstance().getJetpackComposeSupport()
                .keyboardTargetTextChanged(displayName, oldValue, newValue, activity);
    }
}
