package app.focus;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function1 {
    /**
     * Both modes return Unit. The mode only distinguishes the two shared instances; the first
     * constructor argument is the arity.
     */
    public static final UnitLambda FIRST = new UnitLambda(1, 0);
    public static final UnitLambda SECOND = new UnitLambda(1, 1);
    public final int mode;

    public UnitLambda(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
