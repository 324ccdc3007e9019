/*
 * A LinearLayout that draws dividers between visible children itself. It reserves room for each
 * divider as a child margin at measure time and paints the divider drawable into that room in
 * onDraw. The drawable, showDividers flags and dividerPadding come from styled attributes in the
 * constructor. shouldDrawDividerAt decides each slot, and both measureChildWithMargins and the two
 * draw methods rely on it, so reserved space and painted space agree. Setting a new drawable
 * resizes the divider, switches drawing on or off and requests a new layout.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public final class DividerLinearLayout extends LinearLayout {

    /**
     * Order matters: the constructor reads index 0 as the divider drawable, 1 as showDividers and
     * 2 as dividerPadding.
     */
    public static final int[] DIVIDER_ATTRS = {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding,
    };

    /**
     * Pixel inset at both ends of each divider along the cross axis: left and right for vertical
     * layouts, top and bottom for horizontal ones.
     */
    public final int dividerPadding;
    /**
     * Bit flags in LinearLayout's SHOW_DIVIDER_* form; the default of 0 draws no dividers.
     */
    public final int showDividers;
    public Drawable divider;
    /**
     * dividerHeight and dividerWidth come from the drawable's intrinsic size and are 0 when there
     * is no drawable.
     */
    public int dividerHeight;
    public int dividerWidth;

    public DividerLinearLayout(Context context, int styleResId) {
        super(context);
        // With no AttributeSet, values come only from the theme attribute passed as styleResId or
        // from the theme; missing ones fall back to the defaults given below.
        TypedArray arr = context.obtainStyledAttributes(null, DIVIDER_ATTRS, styleResId, 0);
        // The override below keeps the drawable in this class's own fields and never passes it to
        // LinearLayout, so only this class draws it.
        this.setDividerDrawable(arr.getDrawable(0));
        this.dividerPadding = arr.getDimensionPixelSize(2, 0);
        this.showDividers = arr.getInteger(1, 0);
        arr.recycle();
    }

    /**
     * Index i is the slot before child i. Slots 0 and getChildCount() always return false, so only
     * middle dividers are drawn. A middle slot needs SHOW_DIVIDER_MIDDLE and at least one earlier
     * child that is not GONE. Example: with children A (GONE), B, C, slot 1 checks only A and is
     * false, while slot 2 finds B and is true.
     */
    public boolean shouldDrawDividerAt(int index) {
        if (index == 0) {
            return false;
        } else if (index == this.getChildCount()) {
            return false;
        } else {
            if ((this.showDividers & LinearLayout.SHOW_DIVIDER_MIDDLE) != 0) {
                for (int i = index - 1; i >= 0; --i) {
                    if (this.getChildAt(i).getVisibility() != GONE) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void measureChildWithMargins(View child, int widthMeasureSpec, int widthUsed, int heightMeasureSpec, int heightUsed) {
        // The divider size overwrites the child's existing margin on that side rather than adding
        // to it.
        int index = this.indexOfChild(child);
        int orientation = this.getOrientation();
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (this.shouldDrawDividerAt(index)) {
            if (orientation == VERTICAL) {
                // Vertical layouts reserve dividerHeight above the child and horizontal ones
                // reserve dividerWidth to its left; the draw methods paint exactly into this
                // space.
                params.topMargin = this.dividerHeight;
            } else {
                params.leftMargin = this.dividerWidth;
            }
        }

        int count = this.getChildCount();
        if (index == count - 1 && this.shouldDrawDividerAt(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = this.dividerHeight;
            } else {
                params.rightMargin = this.dividerWidth;
            }
        }

        // The parent measures the child with the margins just written, so the layout's total size
        // includes the divider space.
        super.measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no divider nothing is drawn; setWillNotDraw(true) in that case also stops onDraw
        // from being called.
        if (this.divider != null) {
            if (this.getOrientation() == VERTICAL) {
                this.drawDividersVertical(canvas);
            } else {
                this.drawDividersHorizontal(canvas);
            }
        }

        // Dividers are painted before super.onDraw; children are drawn afterwards in dispatchDraw,
        // so they draw over the background layer.
        super.onDraw(canvas);
    }

    private void drawDividersVertical(Canvas canvas) {
        int childCount = this.getChildCount();

        View child;
        LayoutParams params;
        int top;
        int bottom;
        for (int i = 0; i < childCount; ++i) {
            child = this.getChildAt(i);
            if (child != null && child.getVisibility() != GONE && this.shouldDrawDividerAt(i)) {
                params = (LayoutParams) child.getLayoutParams();
                // Example: a child with top 120 and topMargin 8 (dividerHeight 8) gets a divider
                // spanning 112 to 120, inset horizontally by padding plus dividerPadding.
                top = child.getTop() - params.topMargin;
                bottom = top + this.dividerHeight;
                this.divider.setBounds(this.getPaddingLeft() + this.dividerPadding, top, this.getWidth() - this.getPaddingRight() - this.dividerPadding, bottom);
                this.divider.draw(canvas);
            }
        }

        if (this.shouldDrawDividerAt(childCount)) {
            child = this.getChildAt(childCount - 1);
            if (child == null) {
                bottom = this.getHeight() - this.getPaddingBottom() - this.dividerHeight;
            } else {
                bottom = child.getBottom();
            }

            top = bottom + this.dividerHeight;
            this.divider.setBounds(this.getPaddingLeft() + this.dividerPadding, bottom, this.getWidth() - this.getPaddingRight() - this.dividerPadding, top);
            this.divider.draw(canvas);
        }

    }

    private void drawDividersHorizontal(Canvas canvas) {
        int childCount = this.getChildCount();

        View child;
        LayoutParams params;
        int left;
        int right;
        for (int i = 0; i < childCount; ++i) {
            child = this.getChildAt(i);
            if (child != null && child.getVisibility() != GONE && this.shouldDrawDividerAt(i)) {
                params = (LayoutParams) child.getLayoutParams();
                // Horizontal counterpart: the divider fills the leftMargin strip reserved before
                // the child.
                left = child.getLeft() - params.leftMargin;
                right = left + this.dividerWidth;
                this.divider.setBounds(left, this.getPaddingTop() + this.dividerPadding, right, this.getHeight() - this.getPaddingBottom() - this.dividerPadding);
                this.divider.draw(canvas);
            }
        }

        if (this.shouldDrawDividerAt(childCount)) {
            child = this.getChildAt(childCount - 1);
            if (child == null) {
                right = this.getWidth() - this.getPaddingRight() - this.dividerWidth;
            } else {
                right = child.getRight();
            }

            left = right + this.dividerWidth;
            this.divider.setBounds(right, this.getPaddingTop() + this.dividerPadding, left, this.getHeight() - this.getPaddingBottom() - this.dividerPadding);
            this.divider.draw(canvas);
        }

    }

    @Override
    public void setDividerDrawable(Drawable drawable) {
        // Setting the same drawable again does nothing, which avoids a needless layout pass.
        if (drawable != this.divider) {
            this.divider = drawable;
            if (drawable != null) {
                // Sizes come from the drawable's intrinsic dimensions; a drawable without an
                // intrinsic size reports -1.
                this.dividerWidth = drawable.getIntrinsicWidth();
                this.dividerHeight = drawable.getIntrinsicHeight();
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }

            // Drawing is disabled when there is no drawable, and layout is requested because the
            // child margins depend on the divider size.
            this.setWillNotDraw(drawable == null);
            this.requestLayout();
        }
    }
}
