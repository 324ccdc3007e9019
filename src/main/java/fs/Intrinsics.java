package fs;

/**
 * Kotlin's null checks and comparisons under the other name some of the app's classes use: the same
 * calls as fs.k, each handing on to Kotlin's own Intrinsics.
 */
public final class Intrinsics {
    private Intrinsics() {}

    public static boolean a(Object first, Object second) {
        return k.a(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return k.a(first, second);
    }

    public static void c(Object value) {
        k.c(value);
    }

    public static void checkNotNull(Object value) {
        k.c(value);
    }

    public static void e(Object value, String expression) {
        k.e(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        k.e(value, expression);
    }

    public static void f(Object value, String paramName) {
        k.f(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        k.f(value, paramName);
    }

    public static void m(String propertyName) {
        k.m(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        k.m(propertyName);
    }
}
