package androidx.compose.runtime;

/** A recorded composition entry (a) at its position (b) in the slot table. */
public final class v0_2 {
    public final Object a;
    public final int b;

    public v0_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }
}
