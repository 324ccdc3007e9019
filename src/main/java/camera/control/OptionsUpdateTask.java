package camera.control;

import app.core.MultiCallback;
import app.dispatch.UpdateCanceledException;
import app.view.DeferredTask;

import cameracontrol.StateRecord;

import channels.NotificationChannels;

import com.sc.next.android.audio.ServiceConnectionState;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import state.BoundState;

/**
 * Runnable that swaps in the newest completer and pushes the options update to the camera control.
 */
public final class OptionsUpdateTask implements Runnable {
    public final ServiceConnectionState camera;
    public final int mode;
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
                // The flag is set first and cleared only after a push, so a camera that is not
                // active keeps the update marked as pending.
                serviceConnectionState.pendingUpdate = true;
                UpdateCanceledException canceled = new UpdateCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer previous = (CallbackToFutureAdapter.Completer) serviceConnectionState.completer;
                // The older completer is failed rather than dropped, so its caller learns that
                // newer options replaced the request instead of waiting forever.
                if (previous != null) {
                    previous.setException(canceled);
                    serviceConnectionState.completer = null;
                }
                // Only the most recent request's completer is held.
                serviceConnectionState.completer = this.callback;
                if (serviceConnectionState.active) {
                    StateRecord stateRecord = (StateRecord) serviceConnectionState.cameraControl;
                    BoundState.from(NotificationChannels.getFuture(new MultiCallback(stateRecord, 11))).addCallback(new DeferredTask(serviceConnectionState, 4), (Executor) serviceConnectionState.executor);
                    // This runs only after the update has been handed off; an inactive camera
                    // returns with the flag still true.
                    serviceConnectionState.pendingUpdate = false;
                    return;
                }
                return;
            default:
                // This branch performs the same steps as mode 0.
                ServiceConnectionState serviceConnectionState2 = this.camera;
                serviceConnectionState2.pendingUpdate = true;
                UpdateCanceledException canceled2 = new UpdateCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer previous2 = (CallbackToFutureAdapter.Completer) serviceConnectionState2.completer;
                if (previous2 != null) {
                    previous2.setException(canceled2);
                    serviceConnectionState2.completer = null;
                }
                serviceConnectionState2.completer = this.callback;
                if (serviceConnectionState2.active) {
                    StateRecord stateRecord2 = (StateRecord) serviceConnectionState2.cameraControl;
                    BoundState.from(NotificationChannels.getFuture(new MultiCallback(stateRecord2, 11))).addCallback(new DeferredTask(serviceConnectionState2, 4), (Executor) serviceConnectionState2.executor);
                    serviceConnectionState2.pendingUpdate = false;
                    return;
                }
                return;
        }
    }
}
