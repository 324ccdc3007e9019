package com.google.android.material.listitem;

import android.content.Context;
import android.widget.FrameLayout;

import app.widget.DragHelper;

/**
 * The app's copy of the list item layout of a newer material library (1.13.0 is served, without
 * it): a swipeable item. a is its drag helper, k its swipe state (0 idle, 1 dragging, 2 settling);
 * h ends a settle with the item at the position reached.
 */
public class ListItemLayout extends FrameLayout {
    public DragHelper a;
    public int k;
    public int settledX;
    public int settledY;

    public ListItemLayout(Context context) {
        super(context);
    }

    public void h(int x, int y) {
        settledX = x;
        settledY = y;
        k = 0;
    }
}
