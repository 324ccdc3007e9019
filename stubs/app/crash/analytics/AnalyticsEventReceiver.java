package app.crash.analytics;

import android.os.Bundle;

/**
 * Stand-in for Firebase Crashlytics' receiver of analytics events (firebase-crashlytics, not
 * served): told of each event with its parameters.
 */
public interface AnalyticsEventReceiver {
    void onEvent(Bundle bundle);
}
