package androidx.media3.ui;

/**
 * A track as a track list shows it: its selection flags (a), its role flags (b), language (c) and
 * label (d); a_2 kinds order tracks by these.
 */
public final class TrackSortInfo {
    public final int a;
    public final int b;
    public final String c;
    public final String d;

    public TrackSortInfo(int a, int b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
