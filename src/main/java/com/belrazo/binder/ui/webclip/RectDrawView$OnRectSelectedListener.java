/*
 * Callback for a finished rectangle selection and for the start of moving it.
 */
package com.belrazo.binder.ui.webclip;

import android.graphics.Rect;

public interface RectDrawView$OnRectSelectedListener {
        void onSelected(final Rect rect);
        void onStartMove();
    }
