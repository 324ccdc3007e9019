package tasks;

/**
 * A per-thread queue of pending updates (DefaultValues case 20): its state, and its head and tail,
 * both EMPTY while nothing is queued.
 */
public final class SettingsUpdateCoroutine {
    public static final Object EMPTY = new Object();

    public int state;
    public Object head;
    public Object tail;
}
