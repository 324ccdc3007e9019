package app.analytics;

import android.os.Bundle;

/**
 * Takes analytics events: a name and its parameters.
 */
public interface EventSink {
    void log(Bundle params, String name);
}
