package hb;

import app.text.BuilderUtils;

/**
 * String building steps the compiler outlined from generated code.
 */
public final class i_2 {
    private i_2() {
    }

    public static String j(String first, String second) {
        return BuilderUtils.concat(first, second);
    }

    public static String v(String first, String second) {
        return BuilderUtils.concat(first, second);
    }

    /** A builder holding first, a, second, b and third in that order, for the caller to go on appending. */
    public static StringBuilder n(int a, int b, String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }

    /** A builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder q(String a, String b, String c, String d, String e) {
        return BuilderUtils.startBuilder(a, b, c, d, e);
    }
}
