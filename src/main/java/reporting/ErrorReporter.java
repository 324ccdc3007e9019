package reporting;

import app.log.Logger2;

/**
 * The app's error reporter (app.log2.ErrorReporter, which the notification handlers and session
 * services resolve from Koin; androidx.compose.foundation.lazy.layout.v0_2 kind 28 makes the single):
 * a failure the app recovered from goes to the error log with its stack.
 */
public final class ErrorReporter implements app.log2.ErrorReporter {

    @Override
    public void report(Throwable error) {
        Logger2.error(error, "Recovered from: " + error, new Object[0], null, 8);
    }
}
