package app.supplier;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the app installation's id and auth token, read from the installations service.
 */
public final class a0_2 {
    public static final Reader c = new Reader();

    public final String a;
    public final String b;

    public a0_2(String id, String authToken) {
        this.a = id;
        this.b = authToken;
    }

    public static final class Reader {
        /** Reads the id and token the installations service holds. */
        public Object a(mj.d_2 installations, Continuation continuation) {
            return new a0_2(installations.id(), installations.token());
        }
    }
}
