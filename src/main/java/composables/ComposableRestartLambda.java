package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.qrscanner.ScanViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs a skipped composable with the arguments it was first called with (the restart lambda
 * its scope is updated with). Kind 7: ScanViewKt.MyQrSection(modifier, text, onClick).
 */
public final class ComposableRestartLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int kind;

    public ComposableRestartLambda(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ScanViewKt.MyQrSection((Modifier) first, (String) second, (es.a_2) third, (Composer) composer,
                androidx.compose.runtime.v_2.H(changed | 1));
        return Unit.INSTANCE;
    }
}
