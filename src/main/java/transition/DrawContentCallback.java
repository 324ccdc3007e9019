package transition;

import drawing.DrawingScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A draw step that draws only the content (kind 10: no border to add). */
public final class DrawContentCallback implements Function1<Object, Object> {
    public final int kind;

    public DrawContentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((DrawingScope) receiver).drawContent();
        return Unit.INSTANCE;
    }
}
