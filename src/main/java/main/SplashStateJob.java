package main;

import androidx.compose.runtime.MutableState;

import app.main.MainActivityStartupCollector;

import com.sc.next.android.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launched in the main activity's lifecycle scope once the splash is installed: mirrors the
 * activity's view model state into the splash state while the activity is started, so the keep
 * condition lets the splash go once the view model leaves its initial state.
 */
public final class SplashStateJob implements Function2 {
    private final MainActivity activity;
    private final MutableState state;

    public SplashStateJob(MainActivity activity, MutableState state, Continuation continuation, int arity) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new MainActivityStartupCollector(activity, state).startViewModelCollector((Continuation) continuation);
    }
}
