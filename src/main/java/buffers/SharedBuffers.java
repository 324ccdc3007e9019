package buffers;

/** The one byte buffer shared by the readers that only skip over data (its content is never read). */
public final class SharedBuffers {
    public static final byte[] BYTES = new byte[8192];

    private SharedBuffers() {
    }
}
