package com.belrazo.binder.internal;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    public final AnimationState animationState;

    public PopupDismissListener2(AnimationState animationState) {
        this.animationState = animationState;
    }

    @Override
    public void onDismiss() {
        // Posting defers the follow-up work until after the dismissal has finished.
        this.animationState.rootView.post(new StrokeSizeWindowCloseTask(this));
    }
}
