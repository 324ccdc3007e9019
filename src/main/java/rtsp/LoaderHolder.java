/*
 * Pairs a session and transport with the TrackLoadable built from them; uri stays null until a
 * caller sets it.
 */
package rtsp;

public final class LoaderHolder {
    public final TrackLoadable loader;
    public final UrlUtils session;
    public final MeetDetailFragment transport;
    public String uri;

    public LoaderHolder(UrlUtils session, MeetDetailFragment transport, int id, ComposeCallback client) {
        this.session = session;
        this.transport = transport;
        // The loader's callback is a kind-0 ScannerCallback owned by this holder, and it shares
        // the session's listener.
        loader = new TrackLoadable(id, transport, new ScannerCallback(this, 0), session.listener, client);
    }
}
