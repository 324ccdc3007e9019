package app.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of a service session: commands are dispatched with the session, a code and the listener
 * for the answer, and queued until the callbacks are flushed.
 */
public final class ServiceClient {
    /** The commands dispatched and not yet flushed, and those handed on. */
    public static final class Callbacks {
        public final List<Object[]> pending = new ArrayList<>();
        public final List<Object[]> sent = new ArrayList<>();

        public void flush() {
            sent.addAll(pending);
            pending.clear();
        }
    }

    public final Object session;
    public final Callbacks callbacks = new Callbacks();

    public ServiceClient(Object session) {
        this.session = session;
    }

    public Object getSession() {
        return session;
    }

    public void dispatch(Object session, int code, Object listener) {
        callbacks.pending.add(new Object[]{session, code, listener});
    }
}
