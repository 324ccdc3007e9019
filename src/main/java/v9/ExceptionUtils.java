package v9;

/** Failure bookkeeping. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Records other as suppressed by failure (Kotlin's addSuppressed), unless they are the same. */
    public static void record(Throwable failure, Throwable other) {
        if (failure != other) {
            failure.addSuppressed(other);
        }
    }
}
