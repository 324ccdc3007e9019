/*
 * Holds a single TextView reference, which the caller sets after construction.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

public final class TextViewHolder2 {
    public TextView textView;
}
