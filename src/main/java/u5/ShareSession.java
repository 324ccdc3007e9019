package u5;

import java.util.LinkedHashMap;

/** The attributes of one share, by key. */
public final class ShareSession extends LinkedHashMap<String, Object> {
}
