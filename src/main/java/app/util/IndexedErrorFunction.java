package app.util;

import app.errors.IndexedIOException;

import java.io.IOException;
import java.util.function.BiFunction;

public final class IndexedErrorFunction implements BiFunction {
    /**
     * Wraps the IOException in one whose message carries the index of the failed item.
     */
    @Override
    public final Object apply(Object param, Object param2) {
        Integer index = (Integer) param;
        // For index 1234 this gives "FileNotFoundException #1,234: msg" in an English locale. A
        // null exception prints "Null" in both places.
        String string = String.format("%s #%,d: %s",
                ((IOException) param2) == null ? "Null" : ((IOException) param2).getClass().getSimpleName(),
                index,
                ((IOException) param2) != null ? ((IOException) param2).getMessage() : "Null");
        return new IndexedIOException(string, (IOException) param2);
    }

}
