package qr;

/**
 * The "no value" result under the other name some classes use (beside b0_2): functions typed to
 * return nothing of use return Unit.INSTANCE.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit a = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
