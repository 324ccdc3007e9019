package app.text;

/** The three parts of a log line joined in order. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
