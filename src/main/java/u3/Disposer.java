package u3;

/** Releases what was registered. */
public interface Disposer {
    void dispose();
}
