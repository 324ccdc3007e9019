package app.collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The one empty read-only map (Kotlin's emptyMap()): the headers a request adds nothing to, and
 * the result of a lookup that found no rows.
 */
public final class EmptyHeaders extends AbstractMap {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();
    public static final Map map = INSTANCE;

    private EmptyHeaders() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
