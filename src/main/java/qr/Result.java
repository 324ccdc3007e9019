package qr;

/**
 * A suspend call's outcome in its boxed form (Kotlin's Result under the short name the app's
 * classes use): value is what the call produced, handed back to the continuation that waits on it.
 */
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
