package androidx.appcompat.app;

/**
 * A pair of values under the app's short name: a is the first, b the second (for a locale, the
 * language and then the country).
 */
public class h0 {
    public Object a;
    public Object b;

    public h0(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    /** Called when the broadcast a receiver (g0_2 kind 0) was registered for with this arrives; a pair has nothing to do. */
    public void k1() {
    }
}
