package snapshotobserve;

/** A state object that records which kinds of readers (a bit mask) have read it. */
public interface ReadableState {
    void recordRead(int readerKind);
}
