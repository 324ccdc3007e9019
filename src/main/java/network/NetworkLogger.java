package network;

/** The network monitor's last log line. */
public final class NetworkLogger {
    public static final StringBuilder builder = new StringBuilder();

    private NetworkLogger() {
    }
}
