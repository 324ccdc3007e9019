package app.camera;

/** A camera operation waiting to be finished on the thread it was posted to. */
public interface PendingOperation {
    void finish();
}
