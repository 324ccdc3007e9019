/*
 * Replays Spinner2.LoadingSpinner with the captured modifier, colour and flag values. Spinner2
 * stores its modifiers argument in $flags and its flags argument in $defaults.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

public final class SpinnerContentWrapper implements Function2 {
    public final long $color;
    public final Modifier $modifier;
    public final int $flags;
    public final int $defaults;

    public SpinnerContentWrapper(Modifier modifier, long color, int flags, int defaults) {
        this.$modifier = modifier;
        this.$color = color;
        this.$flags = flags;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerImpl = (Composer) composer;
        ((Number) changed).intValue();
        // The lowest bit is forced on before v_2.H, so every replay passes the saved modifier bits
        // with that bit set.
        final int updatedFlags = v_2.H(this.$flags | 1);
        Spinner2.LoadingSpinner(this.$modifier, this.$color, composerImpl, updatedFlags, this.$defaults);
        return b0_2.a;
    }
}
