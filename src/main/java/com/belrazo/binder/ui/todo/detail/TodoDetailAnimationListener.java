/*
 * Animation listener whose constructor ignores both arguments and whose three callbacks have empty
 * bodies. Attaching it to an animation therefore has no effect on the fragment.
 */
package com.belrazo.binder.ui.todo.detail;

import android.view.animation.Animation;

public final class TodoDetailAnimationListener implements Animation.AnimationListener {
    public TodoDetailAnimationListener(TodoDetailFragment todoDetailFragment, boolean z) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
