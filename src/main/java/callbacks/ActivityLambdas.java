package callbacks;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

/**
 * The main activity's splash exit: kind 14, set as the splash screen's exit listener, takes the
 * splash view away once the app's first screen is ready, so the screen below shows at once.
 */
public final class ActivityLambdas implements SplashScreen.OnExitAnimationListener {
    public final Activity activity;
    public final int kind;

    public ActivityLambdas(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSplashScreenExit(SplashScreenViewProvider provider) {
        provider.remove();
    }
}
