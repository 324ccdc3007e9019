/*
 * Layout parameters that add header and footer flags, a position and a span size to the basic
 * width and height.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.LayoutParams {
    public boolean isFooter;
    public boolean isHeader;
    public int position;
    public int spanSize;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams() {
        // The no-argument form is wrap-content wide and match-parent tall; the flags start false
        // and spanSize 0.
        super(WRAP_CONTENT, MATCH_PARENT);
        position = 0;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
