package capture

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.CameraCaptureMetaData.AeState
import androidx.camera.core.impl.CameraCaptureMetaData.AfState
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState
import androidx.camera.core.impl.TagBundle

/**
 * A camera capture's result as legacy x_2's capture-result kind reports it (CameraX's capture
 * result, read from the platform CaptureResult): its 3A states, tag bundle and timestamp.
 */
interface CaptureResultInfo {
    fun getTagBundle(): TagBundle

    fun getTimestamp(): Long

    fun getCaptureResult(): CaptureResult

    fun getAfState(): AfState

    fun getAeState(): AeState

    fun getAwbState(): AwbState
}
