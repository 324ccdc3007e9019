package androidx.core.splashscreen;

import android.app.Activity;

/**
 * The app's copy of the splash screen's view holder below API 31 (the library keeps its
 * SplashScreenViewProvider.ViewImpl private): the activity whose splash view layout it inflates
 * (app.dispatch.SwitchThunk kind 15).
 */
public class SplashViewHolder {
    public final Activity a;

    public SplashViewHolder(Activity activity) {
        this.a = activity;
    }
}
