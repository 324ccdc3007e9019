package ei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics events the app logs.
 */
public final class AnalyticsEvents {
    private static final List<Object[]> EVENTS = new ArrayList<>();

    private AnalyticsEvents() {
    }

    /** Records an analytics event with its parameters. */
    public static synchronized void logEvent(String name, Map params) {
        EVENTS.add(new Object[] {name, params == null ? Collections.emptyMap() : new LinkedHashMap<>(params)});
    }

    public static synchronized List<Object[]> events() {
        return new ArrayList<>(EVENTS);
    }
}
