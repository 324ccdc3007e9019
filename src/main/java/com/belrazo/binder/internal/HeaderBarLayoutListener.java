package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.conversation.BinderFragment;

/**
 * Reports header bar moves to the callback registered with MXUICustomizer, if there is one.
 */
public final class HeaderBarLayoutListener implements View.OnLayoutChangeListener {
    public final BinderFragment fragment;

    public HeaderBarLayoutListener(BinderFragment binderFragment) {
        this.fragment = binderFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Fires only when the top edge moved and a callback is registered. Changes to width or
        // bottom alone are ignored.
        if (top != oldTop && MXUICustomizer.getOnHeaderBarHeightChangedCallback() != null) {
            int[] location = new int[2];
            // Passes both the layout top and the header bar's y position on screen.
            fragment.tabGroup.getLocationOnScreen(location);
            MXUICustomizer.getOnHeaderBarHeightChangedCallback().onHeightChanged(top, location[1]);
        }
    }
}
