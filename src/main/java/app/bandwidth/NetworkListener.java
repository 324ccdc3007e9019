package app.bandwidth;

/** The network-type listener a bandwidth tracker registers: it hands a change on to its tracker. */
public final class NetworkListener {
    public final BandwidthTracker tracker;

    public NetworkListener(BandwidthTracker tracker) {
        this.tracker = tracker;
    }
}
