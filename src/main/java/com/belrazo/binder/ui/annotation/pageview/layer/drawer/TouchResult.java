package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Rect;

/**
 * What a drawer did with a touch event: whether it handled it, whether the layer must redraw (the
 * dirty rectangle, when set, bounds the redraw) and whether the select context menu should show.
 */
public class TouchResult {
    public boolean mIsHandled;
    public boolean mIsDrawRequired;
    public boolean mIsShowSelectContextMenu;
    public Rect mDirtyRect;
}
