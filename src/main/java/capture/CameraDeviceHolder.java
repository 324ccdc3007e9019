package capture;

import androidx.appcompat.app.h0;

/**
 * The pair TaggedWrapper(CameraDevice) keeps: a is the camera device, b starts empty.
 */
public final class CameraDeviceHolder extends h0 {
    public CameraDeviceHolder() {
        super(null, null);
    }
}
