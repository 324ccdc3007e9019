package qr;

/**
 * A failed result (Kotlin's Result.Failure under the short name the app's classes use): it holds the
 * exception that ended the call. A result that is not an m_2 is the value itself.
 */
public final class m_2 implements java.io.Serializable {
    public final Throwable a;

    public m_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}
