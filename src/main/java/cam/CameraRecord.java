package cam;

import android.content.Context;

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraUnavailableException;

import coordination.CameraCoordinator;

/**
 * One camera's record in the surface-size manager (legacy x_2's kind 12): its id and the
 * characteristics read when it is made; a camera that can't be read makes it throw.
 */
public final class CameraRecord {
    public final Context context;
    public final String cameraId;
    public final CameraCharacteristicsCompat characteristics;
    public final CameraCoordinator coordinator;

    public CameraRecord(Context context, String cameraId, CameraManagerCompat manager, CameraCoordinator coordinator)
            throws CameraUnavailableException {
        this.context = context;
        this.cameraId = cameraId;
        this.coordinator = coordinator;
        try {
            this.characteristics = manager.getCameraCharacteristicsCompat(cameraId);
        } catch (CameraAccessExceptionCompat e) {
            throw CameraUnavailableExceptionHelper.createFrom(e);
        }
    }
}
