package cam;

import androidx.camera.core.CameraState;
import androidx.camera.core.impl.UseCaseAttachState;

/**
 * A camera as the capture-session open callback sees it (legacy x_2's kind 11): its internal state
 * (with the error it was set with), the use cases attached to it, and the capture session it opens
 * (captureSession) beside the one still active.
 */
public final class CameraImpl {
    public final String cameraId;
    public final UseCaseAttachState useCases;
    public CaptureSession captureSession = new CaptureSession();
    public CaptureSession activeSession;
    public int internalState;
    public CameraState.StateError stateError;

    public CameraImpl(String cameraId) {
        this.cameraId = cameraId;
        this.useCases = new UseCaseAttachState(cameraId);
    }

    public void setState(int state) {
        setStateWithError(state, null, true);
    }

    public void setStateWithError(int state, CameraState.StateError error, boolean notify) {
        internalState = state;
        stateError = error;
    }

    /** A new capture session takes the active one's place. */
    public void resetActiveSession() {
        activeSession = new CaptureSession();
    }

    @Override
    public String toString() {
        return "Camera@" + Integer.toHexString(hashCode()) + "[id=" + cameraId + "]";
    }
}
