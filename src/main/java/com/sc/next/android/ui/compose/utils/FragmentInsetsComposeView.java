/*
 * Wraps a ComposeView in a FrameLayout and switches how it measures based on window-inset events.
 * requestFitSystemWindows sets a pending flag, and dispatchApplyWindowInsets clears it once the
 * children have received the insets. onMeasure reads that flag together with a running pass count
 * to decide whether to measure the children or only take the spec sizes.
 */
package com.sc.next.android.ui.compose.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import fs.Intrinsics;

import kotlin.jvm.functions.Function2;

import app.secure.StringLookup;

/**
 * Hosts a {@link ComposeView}. While a system-window fit is pending, the first few measure passes
 * take the full size of the measure specs instead of measuring the children.
 */
public final class FragmentInsetsComposeView extends FrameLayout {
    public final ComposeView composeView;
    /**
     * Counts every onMeasure call, whether or not a fit is pending, and nothing here resets it.
     * The shortcut can therefore apply only within the first five passes of this view's life.
     */
    public int measureCount;
    public boolean insetsRequested;

    /**
     * Passes mask 4. Since 4 & 2 is 0, the attributes are kept and defStyle becomes 0.
     */
    public FragmentInsetsComposeView(final Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public FragmentInsetsComposeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, StringLookup.lookup(753));
        ComposeView composeView = new ComposeView(context);
        this.composeView = composeView;
        // The ComposeView is created and attached in the constructor, so setContent works any time
        // after construction.
        addView(composeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FragmentInsetsComposeView(Context context, AttributeSet attrs, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public void requestFitSystemWindows() {
        insetsRequested = true;
        super.requestFitSystemWindows();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureCount >= 5 || !insetsRequested) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // getSize ignores the mode, so an AT_MOST or UNSPECIFIED spec is taken as an exact
            // size, and the children are not measured in this pass.
            setMeasuredDimension(widthSize, heightSize);
        }
        ++measureCount;
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(final WindowInsets insets) {
        WindowInsets windowInsets = super.dispatchApplyWindowInsets(insets);
        // Cleared only after super has dispatched the insets to the children, so the next
        // onMeasure measures them normally.
        insetsRequested = false;
        Intrinsics.checkNotNullExpressionValue(windowInsets, StringLookup.lookup(754));
        return windowInsets;
    }

    public final void setContent(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, StringLookup.lookup(755));
        composeView.setContent(function2);

    }

    public final ComposeView getComposeView() {
        return composeView;
    }
}
