package connectivity;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * The current network type code (0 unknown, 1 offline, 2 wifi, 3-5 2G-4G, 6 cellular other,
 * 7 ethernet, 8 other, 9 5G stand-alone, 10 5G non-stand-alone); listeners hear each change.
 */
public final class NetworkTypeUpdater {
    public volatile int networkType;
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();

    public static void update(NetworkTypeUpdater updater, int networkType) {
        if (updater.networkType == networkType) {
            return;
        }
        updater.networkType = networkType;
        for (IntConsumer listener : updater.listeners) {
            listener.accept(networkType);
        }
    }
}
