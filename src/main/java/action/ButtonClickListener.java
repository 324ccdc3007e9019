package action;

/**
 * What a loader does after a load error: retry (after a delay) or stop.
 */
public final class ButtonClickListener {
    public final int type;
    public final long retryDelayMs;

    public ButtonClickListener(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
