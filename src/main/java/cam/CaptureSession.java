package cam;

/** A camera's capture session as its camera reads it (legacy x_2's kind 11): the session's state. */
public final class CaptureSession {
    public int state;
}
