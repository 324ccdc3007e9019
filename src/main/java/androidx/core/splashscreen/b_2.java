package androidx.core.splashscreen;

import android.app.Activity;

/**
 * The app's copy of the splash screen's view holder below API 31 (the library keeps its
 * SplashScreenViewProvider.ViewImpl private): the activity whose splash view layout it inflates
 * (app.dispatch.SwitchThunk kind 15).
 */
public class b_2 {
    public final Activity a;

    public b_2(Activity activity) {
        this.a = activity;
    }
}
