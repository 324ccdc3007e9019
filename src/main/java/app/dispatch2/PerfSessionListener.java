/*
 * Callback that receives a PerfSession through handleSession.
 */
package app.dispatch2;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
    void handleSession(PerfSession session);
}
