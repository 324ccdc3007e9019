package app.unit;

import androidx.compose.ui.unit.Constraints;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Reads Compose layout constraints kept packed in a long (androidx.compose.ui.unit.Constraints):
 * the largest width and height they allow. The library's readers carry names Java can't spell,
 * so they are looked up once by name.
 */
public final class ConstraintsHelper {
    private static final MethodHandle MAX_WIDTH = reader("getMaxWidth-impl");
    private static final MethodHandle MAX_HEIGHT = reader("getMaxHeight-impl");

    private ConstraintsHelper() {
    }

    public static int maxWidth(long constraints) {
        try {
            return (int) MAX_WIDTH.invokeExact(constraints);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    public static int maxHeight(long constraints) {
        try {
            return (int) MAX_HEIGHT.invokeExact(constraints);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private static MethodHandle reader(String name) {
        try {
            return MethodHandles.publicLookup().findStatic(Constraints.class, name, MethodType.methodType(int.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
