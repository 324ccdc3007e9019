package app.stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    public static List<Object> copy(Collection<?> items) {
        return new ArrayList<>(items);
    }
}
