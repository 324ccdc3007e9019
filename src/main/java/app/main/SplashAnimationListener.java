package app.main;

import android.view.animation.Animation;

import androidx.core.splashscreen.SplashScreenViewProvider;

import kotlin.jvm.internal.Ref;

public final class SplashAnimationListener implements Animation.AnimationListener {

    public final Ref.ObjectRef target;

    public SplashAnimationListener(Ref.ObjectRef target) {
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Casts target.element when the animation ends, so it must hold a non-null SplashScreenViewProvider by then. Start
     * and repeat are ignored.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        ((SplashScreenViewProvider) target.element).remove();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
