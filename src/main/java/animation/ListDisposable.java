package animation;

import androidx.compose.runtime.DisposableEffectResult;

/** The result of an effect whose work ends with its scope: nothing more to release. */
public final class ListDisposable implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
