package androidx.media3.common;

/** A format entry with its bitrate (j); a_2 kind 10 orders entries by it, highest first. */
public final class b_2 {
    public final int j;

    public b_2(int j) {
        this.j = j;
    }
}
