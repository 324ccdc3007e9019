package androidx.compose.foundation.lazy.layout;

/** A lazy layout entry with its sort key (a); kind 0 of a_2 orders entries by a, largest first. */
public final class i1_2 {
    public final int a;

    public i1_2(int a) {
        this.a = a;
    }
}
