package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final BinderConversationFragment fragment;
    // The padding last applied; kept here, since one listener serves the fragment's list.
    public int paddingValue;

    public PaddingLayoutListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int paddingValue = 0;
        int newLeft = right - left;
        // On wide layouts pad the list by 10% of the width on each side
        if (newLeft > UIDevice.dip2px(fragment.getActivity(), 600.0F)) {
            paddingValue = newLeft * 10 / 100;
        }

        // Padding and refresh run only when the value changes, not on every layout pass.
        if (this.paddingValue != paddingValue) {
            fragment.listView.setPadding(paddingValue, fragment.listView.getPaddingTop(),
                                         paddingValue, fragment.listView.getPaddingBottom());
            // Posted so the refresh runs after the current layout pass.
            fragment.listView.post(new NotifyDataSetChangedTask(PaddingLayoutListener.this));
            this.paddingValue = paddingValue;
        }
    }
}
