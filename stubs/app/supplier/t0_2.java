package app.supplier;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the builder of session events; gives the app's information for an event.
 */
public final class t0_2 {
    public static final t0_2 a = new t0_2();

    public static String a(ei.g_2 app) {
        return app.a;
    }
}
