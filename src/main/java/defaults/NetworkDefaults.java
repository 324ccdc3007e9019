package defaults;

import network.TimeoutConfig;

/**
 * The timeouts a network client is built with when its caller sets none (MiscActionConsumer's
 * service clients).
 */
public final class NetworkDefaults {
    public static final TimeoutConfig timeout = new TimeoutConfig();

    private NetworkDefaults() {
    }
}
