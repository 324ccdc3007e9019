/*
 * Draws the theme's list divider between RecyclerView items laid out by a LinearLayoutManager.
 * getItemOffsets reserves room before each item from adapter position 1 on: the top edge for
 * vertical lists and the left edge for horizontal ones. onDrawOver then paints the drawable for
 * each attached child but the first. An optional listener can switch dividers off by position and
 * item id. With a divider set, any other layout manager throws IllegalStateException. The
 * no-argument constructor leaves the divider null, so neither method adds anything beyond the
 * defaults.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.widget.DividerItemDecoration$OnDividerListener;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public DividerItemDecoration$OnDividerListener dividerListener;

    public ListDividerDecoration() {
        this.divider = null;
    }

    public ListDividerDecoration(Context context) {
        // Reads android's listDivider attribute from the context theme, and the TypedArray is
        // recycled as soon as the drawable is taken.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
    }


    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.divider != null) {
            // A position below 1, including the first item, gets no offset and skips the layout
            // manager check.
            if (parent.getChildPosition(view) >= 1) {
                if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                    int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
                    // Orientation 1 is LinearLayoutManager.VERTICAL. Example: a divider 2 pixels
                    // high gives each later item a 2-pixel top offset, and a horizontal list would
                    // get the divider's width as a left offset instead.
                    if (orientation == 1) {
                        outRect.top = this.divider.getIntrinsicHeight();
                    } else {
                        outRect.left = this.divider.getIntrinsicWidth();
                    }
                } else {
                    throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
                }
            }
        }
    }

    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDrawOver(c, parent, state);
        } else {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            int size = 0;
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
                int childCount = parent.getChildCount();
                // A vertical list's divider spans the parent's width inside its padding, and a
                // horizontal one spans the height inside the padding; the other two bounds are set
                // per child.
                if (orientation == 1) {
                    size = this.divider.getIntrinsicHeight();
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                } else {
                    size = this.divider.getIntrinsicWidth();
                    top = parent.getPaddingTop();
                    bottom = parent.getHeight() - parent.getPaddingBottom();
                }

                // The first child never gets a divider above or before it.
                for (int index = 1; index < childCount; ++index) {
                    DividerItemDecoration$OnDividerListener listener;
                    View child = parent.getChildAt(index);
                    int position = parent.getChildPosition(child);
                    long itemId = parent.getChildItemId(child);
                    listener = this.dividerListener;
                    boolean isDividerEnabled = true;
                    // With no listener every child gets a divider. The listener receives the
                    // adapter position and the stable item id of the child.
                    if (listener != null) {
                        isDividerEnabled = listener.isDividerEnabled(parent, position, itemId);
                    }

                    if (isDividerEnabled) {
                        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        if (orientation == 1) {
                            // The divider starts at the top of the child's margin box. Example:
                            // child top 100, top margin 4 and size 2 give bounds from 96 to 98.
                            int t = child.getTop() - params.topMargin;
                            int b = t + size;
                            this.divider.setBounds(left, t, right, b);
                        } else {
                            int l = child.getLeft() - params.leftMargin;
                            int r = l + size;
                            this.divider.setBounds(l, top, r, bottom);
                        }
                        // Drawing in onDrawOver paints the divider above the item views rather
                        // than beneath them.
                        this.divider.draw(c);
                    }
                }
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
    }
}
