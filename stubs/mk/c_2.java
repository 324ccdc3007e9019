package mk;

import java.util.Collections;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the registry of SDKs that subscribe to sessions. None is registered here.
 */
public final class c_2 {
    public static final c_2 a_3 = new c_2();

    /** The registered subscribers by name: none. */
    public Object b(Continuation continuation) {
        return Collections.emptyMap();
    }
}
