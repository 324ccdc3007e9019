/*
 * Immutable record of one action entry: its id, label, icon resource and click listener, each
 * fixed at construction.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ActionItem2 {
    public final int iconRes;
    public final int itemId;
    public final String label;
    public final View.OnClickListener listener;

    /**
     * Arguments come as id, label, icon, listener.
     */
    public ActionItem2(int itemId, String label, int iconRes, View.OnClickListener listener) {
        this.itemId = itemId;
        this.label = label;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
