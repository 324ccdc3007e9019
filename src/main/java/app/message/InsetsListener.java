package app.message;

/** The listener a service command is sent with; its kind says what the answer is for. */
public final class InsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }
}
