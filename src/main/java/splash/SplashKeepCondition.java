package splash;

import androidx.compose.runtime.MutableState;
import androidx.core.splashscreen.SplashScreen;

import app.main.BoundState;

/** Keeps the splash on screen while the shared splash state still holds its initial value. */
public final class SplashKeepCondition implements SplashScreen.KeepOnScreenCondition {
    private final MutableState state;

    public SplashKeepCondition(MutableState state) {
        this.state = state;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return state.getValue() == BoundState.INITIAL;
    }
}
