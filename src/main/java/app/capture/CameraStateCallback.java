package app.capture;

/** A state callback of one camera device. */
public final class CameraStateCallback {
    public final CameraHandle camera;

    public CameraStateCallback(CameraHandle camera) {
        this.camera = camera;
    }
}
