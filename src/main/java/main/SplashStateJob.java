package main;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launched in the main activity's lifecycle scope once the splash is installed: when it runs the
 * activity has been created, so it moves the shared splash state off its initial value and the
 * keep condition lets the splash go.
 */
public final class SplashStateJob implements Function2 {
    private final Activity activity;
    private final MutableState state;

    public SplashStateJob(Activity activity, MutableState state, Continuation continuation, int arity) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (!activity.isFinishing() && state.getValue() == InitialSplashState.instance) {
            state.setValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
