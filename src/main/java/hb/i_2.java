package hb;

/**
 * String building steps the compiler outlined from generated code.
 */
public final class i_2 {
    private i_2() {
    }

    public static String j(String first, String second) {
        return first + second;
    }

    public static String v(String first, String second) {
        return first + second;
    }

    /** A builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder q(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
