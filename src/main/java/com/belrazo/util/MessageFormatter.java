/*
 * Builds log text by substituting arguments into "{}" placeholders and returns a FormattingTuple
 * holding the text, the arguments and an optional Throwable. The two-argument arrayFormat removes
 * a trailing Throwable from the argument array and hands off to the three-argument form. That form
 * scans the pattern from left to right, using one placeholder per argument and honouring backslash
 * escapes. It renders each argument through appendValue, which expands primitive and object arrays
 * and cuts cycles in nested object arrays.
 */
package com.belrazo.util;

import java.util.HashMap;

public final class MessageFormatter {
    /**
     * The token is two characters long, which is why the scan moves i forward by 2 after each
     * substitution.
     */
    private static final String DELIM_STR = "{}";

    /**
     * One backslash before {} makes the braces literal and keeps the argument for the next
     * placeholder; two backslashes produce one literal backslash followed by the substituted
     * value.
     */
    private static final char ESCAPE_CHAR = '\\';

    /**
     * Format a single object.
     * <p>
     * Equivalent to calling arrayFormat(messagePattern, new Object[]{arg})
     */
    public static final FormattingTuple format(final String messagePattern, final Object arg) {
        return arrayFormat(messagePattern, new Object[]{arg});
    }

    public static final FormattingTuple format(final String messagePattern,
                                               final Object arg1, final Object arg2) {
        return arrayFormat(messagePattern, new Object[]{arg1, arg2});
    }

    /**
     * Example: ("a={}", {1, ex}) is trimmed to {1} and yields "a=1" with ex as the throwable. With
     * ({ex}) alone the array becomes empty, so "a={}" comes back unchanged.
     */
    public static final FormattingTuple arrayFormat(final String messagePattern, Object[] argArray) {
        Throwable throwable = null;
        if ((argArray != null) && (argArray.length != 0)) {
            Object lastEntry = argArray[argArray.length - 1];
            if (lastEntry instanceof Throwable) {
                throwable = (Throwable) lastEntry;
            }
        }

        if (throwable != null) {
            if ((argArray == null) || (argArray.length == 0)) {
                throw new IllegalStateException(
                        "non-sensical empty or null argument array");
            }
            final int trimmedLen = argArray.length - 1;
            Object[] trimmedArray = new Object[trimmedLen];
            System.arraycopy(argArray, 0, trimmedArray, 0, trimmedLen);
            argArray = trimmedArray;
        }
        return arrayFormat(messagePattern, argArray, throwable);
    }

    /**
     * A null pattern gives a tuple with a null message, and a null array returns the pattern as
     * is. During the scan, i marks the first character not yet copied, j the next placeholder and
     * k the current argument.
     */
    public static final FormattingTuple arrayFormat(final String messagePattern,
                                                    final Object[] argArray, final Throwable throwable) {
        if (messagePattern == null) {
            return new FormattingTuple(null, argArray, throwable);
        }

        if (argArray == null) {
            return new FormattingTuple(messagePattern);
        }

        int i = 0;
        int j;  // current patternLen position
        int k = 0;  // count argument position
        // capacity
        final StringBuilder builder = new StringBuilder(messagePattern.length()
                + 50);

        // Each pass consumes one placeholder. If the arguments run out first, the remaining
        // placeholders are copied literally by the tail append; if placeholders run out first, the
        // extra arguments are not printed but stay in the tuple.
        for (k = 0; k < argArray.length; k++) {
            j = messagePattern.indexOf(DELIM_STR, i);
            if (j == -1) {
                // no more variables
                if (i == 0) { // this is a simple string
                    // A pattern with no placeholder at all is returned as the same string, without
                    // copying.
                    return new FormattingTuple(messagePattern, argArray,
                            throwable);
                } else { // add the tail string which contains no variables and
                    // return the result.
                    builder.append(messagePattern, i, messagePattern.length());
                    return new FormattingTuple(builder.toString(),
                            argArray, throwable);
                }
            } else {
                // Trace for a\{}b with argument 1: the text before the backslash ("a") and "{" are
                // appended, and i moves past the "{". k-- keeps argument 1 for a later
                // placeholder, and the tail "}b" is copied, giving a{}b.
                if (j != 0 && messagePattern.charAt(j - 1) == ESCAPE_CHAR) {
                    if (!(j >= 2 && messagePattern.charAt(j - 2) == ESCAPE_CHAR)) {
                        k--;
                        builder.append(messagePattern, i, j - 1);
                        builder.append('{');
                        i = j + 1;
                    } else { // double escaping
                        // Trace for a\\{} with argument 1: "a\" is copied, dropping the second
                        // backslash, and then "1" is appended, giving a\1.
                        builder.append(messagePattern, i, j - 1);
                        // append the argument value
                        appendValue(builder, argArray[k], new HashMap<Object[], Object>());
                        i = j + 2;
                    }
                } else {
                    // normal case
                    builder.append(messagePattern, i, j);
                    // append the argument value
                    appendValue(builder, argArray[k],
                            new HashMap<Object[], Object>());
                    i = j + 2;
                }
            }
        }
        // append the characters following the last {} pair.
        builder.append(messagePattern, i, messagePattern.length());
        return new FormattingTuple(builder.toString(), argArray, throwable);
    }

    /**
     * Format an array into a compact form
     */
    public static void appendValue(final StringBuilder builder, final Object value, final HashMap seenMap) {
        if (value == null) {
            builder.append("null");
            return;
        }
        if (!value.getClass().isArray()) {
            try {
                final String msgStr = value.toString();
                builder.append(msgStr);
            } catch (final Throwable t) {
                builder.append("[FAILED toString()]");
            }
        } else {
            // Primitive arrays need their own branches because they cannot be cast to Object[];
            // each one prints as "[1, 2, 3]", and an empty one prints as "[]".
            if (value instanceof boolean[]) {
                builder.append('[');
                final boolean[] cast = (boolean[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof byte[]) {
                builder.append('[');
                final byte[] cast = (byte[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof char[]) {
                builder.append('[');
                final char[] cast = (char[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof short[]) {
                builder.append('[');
                final short[] cast = (short[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof int[]) {
                builder.append('[');
                final int[] cast = (int[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof long[]) {
                builder.append('[');
                final long[] cast = (long[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof float[]) {
                builder.append('[');
                final float[] cast = (float[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else if (value instanceof double[]) {
                builder.append('[');
                final double[] cast = (double[]) value;
                for (int i = 0, len = cast.length; i < len; i++) {
                    builder.append(cast[i]);
                    if (i != (len - 1)) {
                        builder.append(", ");
                    }
                }
                builder.append(']');
            } else {

                // not a primitive array
                final Object[] objArray = (Object[]) value;
                builder.append('[');
                // The map holds the arrays on the current recursion path, keyed by reference
                // because arrays do not override equals. For a = {1, a}, the inner visit finds a
                // already present and prints "...", giving "[1, [...]]".
                if (!seenMap.containsKey(objArray)) {
                    seenMap.put(objArray, null);
                    for (int i = 0, len = objArray.length; i < len; i++) {
                        Object val = objArray[i];
                        appendValue(builder, val, seenMap);
                        if (i != (len - 1)) {
                            builder.append(", ");
                        }
                    }
                    // Removing the array afterwards lets one array appear twice as siblings, so
                    // {b, b} prints b in full both times; only true cycles are cut short.
                    seenMap.remove(objArray);
                } else {
                    builder.append("...");
                }
                builder.append(']');
            }
        }

    }
}
