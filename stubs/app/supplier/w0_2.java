package app.supplier;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the session event publisher, under the minified name the app's SdkInitCoroutine was
 * compiled against. There is no Firebase Sessions service here, so it never asks for a session
 * to be logged and sends nothing.
 */
public final class w0_2 {
    public static int g;

    public final ei.g_2 a_3;
    public final mj.d_2 b;
    public final ok.j_2 c;
    public final Sink d;

    public w0_2(ei.g_2 app, mj.d_2 installations, ok.j_2 settings, Sink sink) {
        this.a_3 = app;
        this.b = installations;
        this.c = settings;
        this.d = sink;
    }

    /** Whether the session should be logged: never, without the service. */
    public static Object a(w0_2 publisher, Continuation continuation) {
        return Boolean.FALSE;
    }

    /** Where session events go. */
    public interface Sink {
        void a(s0_2 event);
    }
}
