/*
 * Holds a single TextView in a public mutable field and has no behavior.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
