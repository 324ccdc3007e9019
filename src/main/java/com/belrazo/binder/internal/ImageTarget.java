/*
 * Abstract image destination that subclasses bind to an ImageView, query for its loaded state, and
 * feed with data.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;

public abstract class ImageTarget {
    public int priority;

    public abstract boolean bindTo(ImageView imageView);

    public abstract boolean isLoaded();

    public abstract void setData(Object obj);
}
