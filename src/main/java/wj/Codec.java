package wj;

/**
 * The companion objects of serializable classes, merged into one class told apart by kind (14:
 * app.network.LogEventPayload's).
 */
public final class Codec {
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }
}
