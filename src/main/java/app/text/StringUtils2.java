package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin string functions under the name the app calls them by.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Index of the first ch at or after start, or -1. Bit 2 of flags (set by callers that leave
     * start at its default) searches from 0; bit 4 matches case.
     */
    public static int indexOf(CharSequence text, char ch, int start, int flags) {
        return StringsKt.indexOf(text, ch, (flags & 2) != 0 ? 0 : start, false);
    }

    /**
     * Index of the last ch at or before start, or -1. Bit 2 of flags (start left at its default)
     * searches from the end; bit 4 matches case.
     */
    public static int lastIndexOf(CharSequence text, char ch, int start, int flags) {
        return StringsKt.lastIndexOf(text, ch, (flags & 2) != 0 ? text.length() - 1 : start, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The part of text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(char delimiter, String text, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** The part of text before the first delimiter, or all of text when there is none. */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
