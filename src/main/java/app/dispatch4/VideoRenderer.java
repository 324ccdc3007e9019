package app.dispatch4;

/**
 * Draws video frames from the input surfaces handed to it. It counts the surfaces still in use;
 * once it is released and the last surface is gone, it runs its release action.
 */
public class VideoRenderer {
    /** True until release(); tasks queued after that take their fallback path. */
    public boolean ready = true;
    /** Input surfaces given out and not yet released. */
    public int surfaceCount;
    private final Runnable releaseAction;
    private boolean finished;

    public VideoRenderer(Runnable releaseAction) {
        this.releaseAction = releaseAction;
    }

    public void release() {
        ready = false;
        onSurfaceReleased();
    }

    public void onSurfaceReleased() {
        if (!ready && surfaceCount <= 0 && !finished) {
            finished = true;
            releaseAction.run();
        }
    }
}
