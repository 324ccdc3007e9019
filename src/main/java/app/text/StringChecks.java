/*
 * Null-tolerant string helpers: an emptiness test and two joiners that render null elements as
 * empty text.
 */
package app.text;

import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public abstract class StringChecks {
    public static final int ZERO;

    static {
        ZERO = 0;
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    public static boolean isEmpty(final CharSequence cs) {
        // Null counts as empty, as does any zero-length sequence.
        return cs == null || cs.length() == ZERO;
    }

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * Returns null for a null iterable or iterator and an empty string when there is nothing to
     * iterate; otherwise it joins the elements with the delimiter.
     */
    public static String joinIterable(final String delimiter, final Iterable<?> iterable) {
        if (iterable == null) {
            return null;
        }
        final Iterator<?> iterator = iterable.iterator();
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        // ORDERED keeps the iteration order in the result.
        final Spliterator<?> spliterator = Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED);
        return StreamSupport.stream(spliterator, false).map(v -> Objects.toString(v, "")).collect(Collectors.joining(delimiter));
    }

    public static String joinArray(final String delimiter, final Object[] values) {
        if (values == null) {
            return null;
        }
        // A null delimiter joins elements with nothing between them.
        final String delimiterOrEmpty = Objects.toString(delimiter, "");
        final int valuesCount = values.length;
        // fromIndex is 0 and toIndex is the array length, so skip and limit keep every element:
        // joinArray(",", new Object[]{"a", null, 3}) gives a,,3.
        final int fromIndex = Math.max(0, ZERO);
        final int toIndex = Math.max(0, valuesCount);
        return Stream.of(values).skip(fromIndex).limit(toIndex - fromIndex).map(v -> Objects.toString(v, "")).collect(Collectors.joining(delimiterOrEmpty));
    }
}
