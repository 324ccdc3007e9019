package h2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The app's copy of the runtime's composable-lambda factory: the lambda kept for key in the
 * current composition, its block replaced by the given one on each recomposition.
 */
public final class f_2 {
    private f_2() {
    }

    public static ComposableLambdaImpl c(int key, Object block, Composer composer) {
        return (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
