/*
 * Predicate with five behaviours picked by kind, each reading target as a different type. The
 * target can be a Kotlin boolean function, a list that matches are removed from, or a type whose
 * public static self-typed fields are accepted. It can also be a value compared by identity with a
 * static field, or a Class tested against jsoup nodes.
 */
package app.session;

import kotlin.jvm.functions.Function1;

import ezvcard.property.VCardProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.jsoup.nodes.Node;

public final class SessionFilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public SessionFilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object candidate) {
        switch (this.kind) {
            case 0:
                return ((Boolean) ((Function1) this.target).invoke(candidate)).booleanValue();
            case 1:
                // Has a side effect: removes the first equal element and answers true only if one
                // was removed, so a second equal candidate passes only if the list held a second
                // copy.
                return ((ArrayList) this.target).remove((VCardProperty) candidate);
            case 2:
                {
                    ezvcard.parameter.ParameterCaseClasses parameterType = (ezvcard.parameter.ParameterCaseClasses) this.target;
                    Field field = (Field) candidate;
                    Class<?> cls = parameterType.a;
                    int modifiers = field.getModifiers();
                    // Accepts public static constants of the type declared in that type.
                    if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && field.getDeclaringClass() == cls && field.getType() == cls) {
                        return true;
                    }
                    return false;
                }
            case 3:
                {
                    Object fieldValue;
                    try {
                        // Reads a static field; the candidate must be static, as get(null) on an
                        // instance field throws NullPointerException, which is not caught here.
                        fieldValue = ((Field) candidate).get(null);
                    } catch (IllegalArgumentException | IllegalAccessException unused) {
                        return false;
                    }
                    // Identity, not equals: an equal but distinct object does not match.
                    if (fieldValue == this.target) {
                        return true;
                    }
                    return false;
                }
            default:
                return ((Class) this.target).isInstance((Node) candidate);
        }
    }
}
