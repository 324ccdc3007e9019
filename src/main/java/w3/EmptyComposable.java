package w3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable body without content, created by kind (the only kind any caller creates is 23:
 * ComposableHolder's default content of a bottom dialog). It emits nothing and, when the
 * composer may skip, skips to the end of its group.
 */
public final class EmptyComposable implements Function2<Composer, Integer, Unit> {
    public final int kind;

    public EmptyComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
