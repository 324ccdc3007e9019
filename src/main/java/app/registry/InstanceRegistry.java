package app.registry;

import android.os.Bundle;
import app.analytics.EventSink;
import app.lookup.LookupContext;
import app.qualifier.QualifierKey;
import app.types.TypeKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances by type, qualifier and scope; also keeps the events sent to it.
 */
public class InstanceRegistry implements EventSink {
    private final Map<String, Object> instances = new HashMap<>();
    public final List<Bundle> events = new ArrayList<>();

    private static String key(QualifierKey qualifier, TypeKey type, QualifierKey scope) {
        return type + ":" + (qualifier == null ? "" : qualifier.getValue()) + ":" + (scope == null ? "" : scope.getValue());
    }

    public synchronized void register(QualifierKey qualifier, TypeKey type, QualifierKey scope, Object instance) {
        instances.put(key(qualifier, type, scope), instance);
    }

    /** The instance registered for the type, qualifier and scope, or null. */
    public synchronized Object resolve(QualifierKey qualifier, TypeKey type, QualifierKey scope, LookupContext context) {
        return instances.get(key(qualifier, type, scope));
    }

    @Override
    public synchronized void log(Bundle params, String name) {
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }
}
