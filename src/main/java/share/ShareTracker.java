package share;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The ids shared in meetings, kept in a preferences store (BridgeLambda kind 2 edits it): each
 * meeting's ids as a string set under the meeting's id, their count under countKey and the last
 * id recorded under lastIdKey.
 */
public final class ShareTracker {
    public static final Preferences.Key<String> lastIdKey = PreferencesKeys.stringKey("share_last_id");
    public static final Preferences.Key<Long> countKey = PreferencesKeys.longKey("share_count");

    /** The key of the meeting whose set holds id, or null when none does. */
    public Preferences.Key<Set<String>> findKey(Preferences preferences, String id) {
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set<?>) entry.getValue()).contains(id)) {
                return PreferencesKeys.stringSetKey(entry.getKey().getName());
            }
        }
        return null;
    }

    /** Takes id out of the meeting set that holds it (a new set is written back). */
    public void removeId(MutablePreferences preferences, String id) {
        Preferences.Key<Set<String>> key = findKey(preferences, id);
        if (key != null) {
            Set<String> remaining = new HashSet<>(preferences.get(key));
            remaining.remove(id);
            preferences.set(key, remaining);
        }
    }
}
