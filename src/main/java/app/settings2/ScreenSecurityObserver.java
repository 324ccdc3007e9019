/*
 * Lifecycle observer that toggles FLAG_SECURE on an activity's window as the activity is created,
 * resumed and paused. Only AppCompatActivity owners are affected. On create and resume the shared
 * secureEnabled setting is applied. On pause FLAG_SECURE is always set.
 */
package app.settings2;

import android.view.Window;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import org.koin.core.context.GlobalContext;
import app.secure.WindowFlagUtils;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ScreenSecurityObserver implements LifecycleEventObserver, KoinComponent {
    /**
     * Single shared observer; secureEnabled starts true, so create and resume clear FLAG_SECURE
     * until the field is changed.
     */
    public static final ScreenSecurityObserver instance;
    public boolean secureEnabled;

    static {
        ScreenSecurityObserver observer = new ScreenSecurityObserver();
        observer.secureEnabled = true;
        instance = observer;
    }

    /**
     * true clears FLAG_SECURE; false sets it, using FLAG_SECURE as both value and mask so other
     * window flags stay untouched.
     */
    public static void applyWindowFlags(AppCompatActivity appCompatActivity, boolean enabled) {
        if (enabled) {
            Window window = appCompatActivity.getWindow();
            WindowFlagUtils.clearFlags(window, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            Window window = appCompatActivity.getWindow();
            WindowFlagUtils.setFlags(window, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AppCompatActivity appCompatActivity;
        // Owners that are not AppCompatActivity are ignored for every event.
        if (source instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) source;
        } else {
            appCompatActivity = null;
        }
        switch (event) {
            case ON_CREATE:
                if (appCompatActivity != null) {
                    applyWindowFlags(appCompatActivity, this.secureEnabled);
                    return;
                }
                return;
            case ON_RESUME:
                if (appCompatActivity != null) {
                    applyWindowFlags(appCompatActivity, this.secureEnabled);
                    return;
                }
                return;
            case ON_PAUSE:
                if (appCompatActivity != null) {
                    // Pause ignores secureEnabled and sets FLAG_SECURE.
                    applyWindowFlags(appCompatActivity, false);
                    return;
                }
                return;
        }
    }

    @Override
    public final Koin getKoin() {
        // Dependencies are resolved from the global Koin context.
        return GlobalContext.INSTANCE.get();
    }
}
