package app.main;

import android.view.animation.Animation;

import y9.ValueBox;

public final class SplashAnimationListener implements Animation.AnimationListener {

    public final ValueBox target;

    public SplashAnimationListener(ValueBox target) {
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Casts target.value when the animation ends, so it must hold a non-null b_2 by then. Start
     * and repeat are ignored.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        ((androidx.core.splashscreen.b_2) target.value).c();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
