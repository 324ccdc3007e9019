/*
 * Holds a single View reference and has no behavior of its own.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ViewHolder3 {
    public View view;
}
