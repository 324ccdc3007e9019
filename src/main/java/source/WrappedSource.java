package source;

/**
 * A media source wrapped with the configuration it plays with.
 */
public class WrappedSource {
    public final Object source;
    public final Object config;

    public WrappedSource(Object source, Object config) {
        this.source = source;
        this.config = config;
    }
}
