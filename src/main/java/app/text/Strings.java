/*
 * Static helpers for String, StringBuilder, StringBuffer or any other CharSequence: array length
 * by reflection, a system property read with a fallback supplier, substring search, and region
 * comparison with optional case folding. TextMatcher builds its replace, startsWith, endsWith and
 * case-insensitive equality on indexOf2 and regionMatches2.
 */
package app.text;

import java.lang.reflect.Array;
import java.util.function.Supplier;

/**
 * Low-level string helpers.
 */
public abstract class Strings {
    public static final Object[] EMPTY_ARRAY = {};

    public static int length(final Object array) {
        // Works for any array type through reflection; null gives 0, and a non-array throws
        // IllegalArgumentException.
        return array != null ? Array.getLength(array) : 0;
    }

    /**
     * The supplier is used for an empty name, for an unset or empty property, and when the
     * property read throws SecurityException; its result is cast to String.
     */
    public static String propertyOrDefault(String propertyName, Supplier defaultSupplier) {
        try {
            if (StringChecks.isEmpty(propertyName)) {
                return (String) defaultSupplier.get();
            }
            final String property = System.getProperty(propertyName);
            return StringChecks.isEmpty(property) ? (String) defaultSupplier.get() : property;
        } catch (final SecurityException ignore) {
            return (String) defaultSupplier.get();
        }
    }

    public static int indexOf2(final CharSequence cs, final CharSequence searchChar, final int start) {
        if (cs == null || searchChar == null) {
            return -1;
        }
        if (cs instanceof String) {
            return ((String) cs).indexOf(searchChar.toString(), start);
        }
        if (cs instanceof StringBuilder) {
            return ((StringBuilder) cs).indexOf(searchChar.toString(), start);
        }
        if (cs instanceof StringBuffer) {
            return ((StringBuffer) cs).indexOf(searchChar.toString(), start);
        }
        // Any other CharSequence type is searched through its toString copy.
        return cs.toString().indexOf(searchChar.toString(), start);
    }

    /**
     * Uses String.regionMatches when both arguments are Strings; otherwise it checks bounds and
     * compares char by char. With ignoreCase, two chars match if their upper cases agree or the
     * lower cases of those agree, so regionMatches2("Hello", true, 1, "ELL", 3) is true.
     */
    public static boolean regionMatches2(final CharSequence cs, final boolean ignoreCase, final int thisStart, final CharSequence substring, final int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, 0, length);
        }
        int index1 = thisStart;
        int index2 = 0;
        int tmpLen = length;

        final int srcLen = cs.length() - thisStart;
        final int otherLen = substring.length();

        if (thisStart < 0 || length < 0) {
            return false;
        }
        if (srcLen < length) {
            return false;
        }
        if (otherLen < length) {
            return false;
        }

        while (tmpLen-- > 0) {
            final char c1 = cs.charAt(index1++);
            final char c2 = substring.charAt(index2++);

            if (c1 == c2) {
                continue;
            }

            if (!ignoreCase) {
                return false;
            }

            final char u1 = Character.toUpperCase(c1);
            final char u2 = Character.toUpperCase(c2);
            if (u1 != u2
                    && Character.toLowerCase(u1) != Character.toLowerCase(u2)) {
                return false;
            }
        }

        return true;
    }
}
