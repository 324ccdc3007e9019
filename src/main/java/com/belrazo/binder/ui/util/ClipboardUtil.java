/*
 * Copies text to the system clipboard as a plain-text clip labelled "belrazo", replacing the
 * current primary clip; null text does nothing.
 */
package com.belrazo.binder.ui.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    @SuppressLint("NewApi")
    public static void copyToClipboard(Context context, CharSequence text) {
        if (text == null)
            return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("belrazo", text);
        clipboard.setPrimaryClip(clip);
    }
}
