package ns;

import kotlin.text.StringsKt;

/**
 * The text searches compiled Kotlin code calls, under the short name the app's classes use; each
 * hands on to Kotlin's own StringsKt (the trailing int of V and U is the default-argument mask of
 * the compiled call: the values passed already are the defaults).
 */
public final class h_2 {
    private h_2() {}

    /** Whether the text is empty or only whitespace. */
    public static boolean X(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static int V(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int U(CharSequence text, char ch, int startIndex, int mask) {
        return StringsKt.indexOf(text, ch, startIndex, false);
    }

    public static boolean O(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** The text split at each of the delimiters, with no limit. */
    public static java.util.List g0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text after the first delimiter, or missingDelimiterValue when there is none. */
    public static String j0(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }
}
