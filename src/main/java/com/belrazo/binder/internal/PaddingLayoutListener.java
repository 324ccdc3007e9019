package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final BinderConversationFragment fragment;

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
        if (fragment.paddingValue != paddingValue) {
            fragment.chatList.setPadding(paddingValue, fragment.chatList.getPaddingTop(),
                                         paddingValue, fragment.chatList.getPaddingBottom());
            // Posted so the refresh runs after the current layout pass.
            fragment.chatList.post(new NotifyDataSetChangedTask(PaddingLayoutListener.this));
            fragment.paddingValue = paddingValue;
        }
    }
}
