package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Frees the images of list rows. An adapter registers each row it inflates with addAdapterView;
 * recycleAdapterView then drops the images of all its rows, e.g. when its screen goes.
 */
public class ImageRecycler {

    private static final Map<Object, List<View>> sAdapterViews = new WeakHashMap<>();

    public static synchronized void addAdapterView(Object adapter, View view) {
        if (adapter == null || view == null) return;
        List<View> views = sAdapterViews.get(adapter);
        if (views == null) {
            views = new ArrayList<>();
            sAdapterViews.put(adapter, views);
        }
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public static synchronized void recycleAdapterView(Object adapter) {
        if (adapter == null) return;
        List<View> views = sAdapterViews.remove(adapter);
        if (views == null) return;
        for (View view : views) {
            recycle(view);
        }
    }

    /**
     * Drops the images of view and of its children.
     */
    public static void recycle(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycle(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            recycle(((BitmapDrawable) drawable).getBitmap());
        }
    }
}
