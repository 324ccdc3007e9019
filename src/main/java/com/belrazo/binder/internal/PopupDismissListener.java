/*
 * When a popup closes, the fragment's pager background is un-dimmed by calling
 * dimBackground(false). This listener keeps no state of its own.
 */
package com.belrazo.binder.internal;

import android.widget.PopupWindow;

import com.belrazo.binder.ui.pageview.PageViewFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PageViewFragment fragment;

    public PopupDismissListener(PageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.pager.dimBackground(false);
    }
}
