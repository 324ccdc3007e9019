package app.focus;

import kotlin.jvm.functions.Function1;

import app.core.UnitValue;
import app.lang.LambdaBase;

public final class UnitLambda extends LambdaBase implements Function1 {
    /**
     * Both modes return UnitValue. The mode only distinguishes the two shared instances; the first
     * constructor argument is the arity.
     */
    public static final UnitLambda FIRST = new UnitLambda(1, 0);
    public static final UnitLambda SECOND = new UnitLambda(1, 1);
    public final int mode;

    public UnitLambda(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return UnitValue.INSTANCE;
            default:
                return UnitValue.INSTANCE;
        }
    }
}
