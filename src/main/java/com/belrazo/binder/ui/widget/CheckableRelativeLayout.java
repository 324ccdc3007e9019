/*
 * Relative layout that, once inflated, gathers every Checkable view inside it and passes its own
 * checked changes on to them. Views added after onFinishInflate are not in the list, so they are
 * never updated.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * <p>
 * The {@link CheckableRelativeLayout} is a Kind of RelativeLayout which can have 2 states: 'CHECKED' and 'NON-CHECKED'.
 * And for these 2 states should be synced with all the checkable components which inside the layout.
 *
 * @see Checkable
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    public final ArrayList<Checkable> checkables;
    public boolean checked;

    public CheckableRelativeLayout(Context context, int theme) {
        super(context);
        checked = false;
        checkables = new ArrayList<>(5);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        checked = false;
        checkables = new ArrayList<>(5);
    }

    /**
     * Depth-first walk; a view that is both Checkable and a ViewGroup is added itself and its
     * children are searched too.
     */
    public final void collectCheckables(View view) {
        if (view instanceof Checkable) {
            checkables.add((Checkable) view);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) view;
            for (int i = 0, count = vg.getChildCount(); i < count; i++) {
                collectCheckables(vg.getChildAt(i));
            }
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // collect all the checkable components
        for (int i = 0, count = this.getChildCount(); i < count; i++) {
            // Runs once after inflation; calling it again would add the same views twice.
            this.collectCheckables(this.getChildAt(i));
        }
    }

    @Override
    public void setChecked(boolean shouldCheck) {
        checked = shouldCheck;
        // Each child gets the layout's value, so every child ends up matching the layout.
        for (final Checkable checkable : checkables) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public final void toggle() {
        checked = !checked;
        for (final Checkable checkable : checkables) {
            // Each child flips its own current state instead of taking the layout's new value, so
            // a child already out of step stays out of step.
            checkable.toggle();
        }
    }
}
