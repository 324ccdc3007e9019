/*
 * Runs on the camera state's executor to replace the pending completer stored in
 * ServiceConnectionState.connection. Any earlier completer still waiting is failed with
 * OperationCanceledException, and the new one takes its place. When the state is bound, an update
 * is then started through the Camera2CameraControlImpl in its context field, and DeferredTask is
 * queued on the same executor once that future finishes. Both modes run identical steps.
 */
package camera.control;

import app.core.MultiCallback;
import app.view.DeferredTask;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl.OperationCanceledException;
import androidx.camera.core.impl.utils.futures.FutureChain;

import com.sc.next.android.audio.ServiceConnectionState;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class OptionsUpdateTask implements Runnable {
    public final ServiceConnectionState camera;
    public final int mode;
    /**
     * Completer of the future created by CaptureOptionsAction; it becomes the state's pending
     * completer.
     */
    public final CallbackToFutureAdapter.Completer callback;

    public OptionsUpdateTask(ServiceConnectionState camera, CallbackToFutureAdapter.Completer callback, int i) {
        this.mode = i;
        this.camera = camera;
        this.callback = callback;
    }

    // Cancels any pending completer, stores the new one and pushes the update while active.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServiceConnectionState serviceConnectionState = this.camera;
                // starting is cleared only after an update has been dispatched, so it stays true
                // when the state is not bound.
                serviceConnectionState.starting = true;
                OperationCanceledException canceled = new OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer previous = (CallbackToFutureAdapter.Completer) serviceConnectionState.connection;
                // Only one completer is kept pending. The older caller's future ends with the
                // cancellation, and its slot is emptied before the new completer is stored.
                if (previous != null) {
                    previous.setException(canceled);
                    serviceConnectionState.connection = null;
                }
                serviceConnectionState.connection = this.callback;
                if (serviceConnectionState.bound) {
                    Camera2CameraControlImpl stateRecord = (Camera2CameraControlImpl) serviceConnectionState.context;
                    // The listener runs whether that future succeeds or fails, and it runs on the
                    // same executor as this task.
                    FutureChain.from(CallbackToFutureAdapter.getFuture(new MultiCallback(stateRecord, 11))).addListener(new DeferredTask(serviceConnectionState, 4), (Executor) serviceConnectionState.onConnected);
                    // Cleared right after the update is dispatched, not when it completes.
                    serviceConnectionState.starting = false;
                    return;
                }
                return;
            default:
                // Same steps as mode 0.
                ServiceConnectionState serviceConnectionState2 = this.camera;
                serviceConnectionState2.starting = true;
                OperationCanceledException canceled2 = new OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer previous2 = (CallbackToFutureAdapter.Completer) serviceConnectionState2.connection;
                if (previous2 != null) {
                    previous2.setException(canceled2);
                    serviceConnectionState2.connection = null;
                }
                serviceConnectionState2.connection = this.callback;
                if (serviceConnectionState2.bound) {
                    Camera2CameraControlImpl stateRecord2 = (Camera2CameraControlImpl) serviceConnectionState2.context;
                    FutureChain.from(CallbackToFutureAdapter.getFuture(new MultiCallback(stateRecord2, 11))).addListener(new DeferredTask(serviceConnectionState2, 4), (Executor) serviceConnectionState2.onConnected);
                    serviceConnectionState2.starting = false;
                    return;
                }
                return;
        }
    }
}
