package app.decode;

import android.os.Bundle;
import app.analytics.EventSink;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the events it is given, in order, with their names.
 */
public class EventLogger implements EventSink {
    public final List<Bundle> events = new ArrayList<>();

    @Override
    public synchronized void log(Bundle params, String name) {
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }
}
