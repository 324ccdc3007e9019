package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.log.Logger2;

/**
 * Activity-result callback chosen by kind. Kind 29: the answer to TncViewModel's request for
 * several permissions on behalf of its host fragment (a map of each permission to granted), which
 * is logged. Kind 11: the camera control's session update (camera.control.OptionsUpdateTask takes
 * its future): the owner, CameraX's Camera2CameraControlImpl, updates its session config and the
 * update's outcome completes the future.
 */
public final class MultiCallback implements ActivityResultCallback, CallbackToFutureAdapter.Resolver {
    public final Object owner;
    public final int kind;

    public MultiCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        Logger2.debug("TnC permissions result: %s", new Object[]{result}, null, 12);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Futures.propagate(((Camera2CameraControlImpl) owner).updateSessionConfigAsync(), completer);
        return "updateSessionConfigAsync";
    }
}
