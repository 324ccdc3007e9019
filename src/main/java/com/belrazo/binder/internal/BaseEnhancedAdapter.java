/*
 * Abstract EnhancedArrayAdapter base that adds a public title string and a free tag object for
 * callers to set.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public abstract class BaseEnhancedAdapter extends EnhancedArrayAdapter {

    public String title;
    public Object tag;

    public BaseEnhancedAdapter(Context context) {
        super(context);
    }
}
