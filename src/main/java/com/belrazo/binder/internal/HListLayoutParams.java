package com.belrazo.binder.internal;

import android.view.ViewGroup;

/**
 * Layout parameters of a horizontal list row: the adapter view type it was made for and the
 * position it was scrapped from, which the recycle bin keeps.
 */
public class HListLayoutParams extends ViewGroup.LayoutParams {
    public int viewType;
    public int scrappedFromPosition;

    public HListLayoutParams(int width, int height) {
        super(width, height);
    }
}
