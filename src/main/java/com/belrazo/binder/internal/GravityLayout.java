/*
 * Holds one child view at full width, pinned to the top or bottom of the container. onMeasure
 * measures the child with unbounded height and then picks the container height. onLayout places
 * the child flush with the top when gravity is TOP and flush with the bottom otherwise.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class GravityLayout extends ViewGroup {
    /**
     * Only TOP is tested; every other value, not just BOTTOM, lays the child out at the bottom.
     */
    public int gravity = Gravity.TOP;

    public GravityLayout(Context context) {
        super(context);

        setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Describes how the child view is positioned. Defaults to {@link Gravity#TOP}.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is placed; any further children are ignored.
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        if (gravity == Gravity.TOP) {
            child.layout(0, 0, getMeasuredWidth(), child.getMeasuredHeight());
        } else {
            child.layout(0, getMeasuredHeight() - child.getMeasuredHeight(), getMeasuredWidth(),
                    getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        View child = getChildAt(0);
        if (child == null) {
            setMeasuredDimension(specWidth, 0);
            return;
        }

        // The child is measured with unbounded height so its natural height is known, both for
        // layout and for the fallback below.
        measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int height = 0;
        if (specModeHeight == MeasureSpec.UNSPECIFIED) {
           // With no height limit, a positive fixed height in the layout params wins over the
           // child's height. Example: params height 120 and child 80 give 120, while wrap_content,
           // which is negative, gives 80.
           int params = getLayoutParams().height;
           int defaultHeight = params > 0 ? params : child.getMeasuredHeight();
           height = defaultHeight;
        } else {
           // Under EXACTLY or AT_MOST, the full spec size is taken even when the child is shorter.
           height = specHeight;
        }
        setMeasuredDimension(specWidth, height);
    }
}
