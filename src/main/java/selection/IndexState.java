package selection;

/** A selected index (restored from the index saved). */
public final class IndexState {
    public final int index;

    public IndexState(int index) {
        this.index = index;
    }
}
