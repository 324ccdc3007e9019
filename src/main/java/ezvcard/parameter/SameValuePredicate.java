package ezvcard.parameter;

import java.util.function.Predicate;

/** A test against a value (kind 5: the vCard version tested is this one). */
public final class SameValuePredicate implements Predicate {
    public final Object value;
    public final int kind;

    public SameValuePredicate(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        return obj == value;
    }
}
