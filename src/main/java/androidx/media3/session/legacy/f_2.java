package androidx.media3.session.legacy;

/** A legacy session's controller; a is its implementation (an r_2). */
public final class f_2 {
    public Object a;
}
