package androidx.media3.session;

/**
 * A count and two slots. The audio manager keeps its playback events here: c the event last sent
 * to the service, d the one held until the service is bound, b reset to 0 on each dispatch; the
 * cover download progress reads b and c.
 */
public final class f1_2 {
    public int b;
    public Object c;
    public Object d;

    public f1_2(int b, byte unused) {
        this.b = b;
    }
}
