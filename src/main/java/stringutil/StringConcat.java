package stringutil;

/**
 * String joining as the compiled string templates call it (MxSessionManager builds its server
 * addresses with it).
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
