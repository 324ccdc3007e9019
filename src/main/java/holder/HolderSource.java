package holder;

/**
 * Gives the holder it wraps.
 */
public interface HolderSource {
    StateHolder unwrap();
}
