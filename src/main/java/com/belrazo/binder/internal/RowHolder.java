/*
 * Holds a row's title and subtitle text views for reuse; both fields start null until assigned.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

public final class RowHolder {
    public TextView title;
    public TextView subtitle;
}
