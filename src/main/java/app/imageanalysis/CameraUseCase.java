package app.imageanalysis;

/** A camera use case brought up to date on the thread it was posted to. */
public interface CameraUseCase {
    void update();
}
