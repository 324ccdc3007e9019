package androidx.core.splashscreen;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The base of the app's splash screen implementation (splash.SplashController): the activity it
 * runs in, the condition that keeps the splash on screen, and the three steps a subclass fills in:
 * install (a), keep-on-screen condition (b), exit animation listener (c).
 */
public abstract class SplashScreenImpl {
    public final Activity a;
    /** The condition the pre-draw listener asks; by default the splash is not kept. */
    public SplashScreen.KeepOnScreenCondition f = () -> false;

    public SplashScreenImpl(Activity activity) {
        this.a = activity;
    }

    public abstract void a();

    public abstract void b(SplashScreen.KeepOnScreenCondition condition);

    public abstract void c(SplashScreen.OnExitAnimationListener listener);

    /** The exit animation's view provider over the platform's splash view. */
    public static SplashScreenViewProvider viewProvider(android.window.SplashScreenView view, Activity activity) {
        return new SplashScreenViewProvider(view, activity);
    }

    /** Switches the activity to the theme its splash theme names as postSplashScreenTheme, if any. */
    public final void d(Resources.Theme theme, TypedValue out) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, out, true) && out.resourceId != 0) {
            a.setTheme(out.resourceId);
        }
    }
}
