/*
 * Declares how views are attached to a thumbnail view, optionally at a point, and how a page's
 * image view is fetched by index.
 */
package com.belrazo.binder.internal;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

public interface ThumbnailViewAdapter {
    void attachView(View view);

    void attachViewAt(View view, Point point);

    ImageView getPageImageView(int i);
}
