package com.belrazo.binder.internal;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Keeps toggleImage blinking: each finished fade starts the opposite one. This only happens while
 * the panel is recording and paused, so the blinking stops after the current fade once either
 * flag clears.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final PageClipController host;

    public FadeAnimationListener(PageClipController host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PageClipController pageClipController = this.host;
        if (pageClipController.panel.isRecording && pageClipController.panel.recordingPaused) {
            View toggleImage = pageClipController.toggleInnerImage;
            AlphaAnimation fadeIn = pageClipController.fadeInAnimation;
            // Alternate between the two fades while recording is locked
            toggleImage.startAnimation(animation == fadeIn ? pageClipController.fadeOutAnimation : fadeIn);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
