package qr;

/**
 * The one "no value" result (Kotlin's Unit under the short name the app's classes use): functions
 * that return nothing of use return b0_2.a.
 */
public final class b0_2 {
    public static final b0_2 a = new b0_2();

    private b0_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
