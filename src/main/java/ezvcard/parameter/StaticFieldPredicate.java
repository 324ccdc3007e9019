package ezvcard.parameter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Predicate;

/**
 * A test on a field of a parameter class (kind 12: the field is static, so it may hold one of the
 * class's constants).
 */
public final class StaticFieldPredicate implements Predicate {
    public final int kind;

    public StaticFieldPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        return Modifier.isStatic(((Field) obj).getModifiers());
    }
}
