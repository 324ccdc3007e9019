package g;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The composition local whose class androidx.compose.runtime.g0_2 kind 24 loads by reading it. It has
 * no default: reading it where nothing provides it fails ("Unexpected call to default provider"), as
 * g0_2 kind 0 does.
 */
public final class d_2 {
    public static final ProvidableCompositionLocal a = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("Unexpected call to default provider");
    });

    private d_2() {
    }
}
