package qr;

/**
 * Kotlin's Result.exceptionOrNull under the short name the app's classes use: the exception a
 * failed result (m_2) holds, or null for a value.
 */
public final class ResultExceptions {
    private ResultExceptions() {
    }

    public static Throwable a(Object result) {
        return result instanceof m_2 ? ((m_2) result).a : null;
    }
}
