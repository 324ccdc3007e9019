package imaging;

/**
 * An image whose buffers are released on close.
 */
public interface ClosableImage extends AutoCloseable {
    @Override
    void close();
}
