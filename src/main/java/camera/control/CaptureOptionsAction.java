/*
 * Resolver that turns a request to add or clear capture-request options into a future. It queues
 * an OptionsUpdateTask carrying the completer on the executor held in the camera state's
 * onConnected field, and that task settles the future later.
 */
package camera.control;

import com.sc.next.android.audio.ServiceConnectionState;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsAction implements CallbackToFutureAdapter.Resolver {
    public final ServiceConnectionState camera;
    public final int mode;

    public CaptureOptionsAction(ServiceConnectionState camera, int i) {
        this.mode = i;
        this.camera = camera;
    }

    // Mode 0 tags the future as adding options, any other mode as clearing them.
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.mode) {
            case 0:
                ServiceConnectionState serviceConnectionState = this.camera;
                ((Executor) serviceConnectionState.onConnected).execute(new OptionsUpdateTask(serviceConnectionState, completer, 1));
                return "addCaptureRequestOptions";
            default:
                ServiceConnectionState serviceConnectionState2 = this.camera;
                ((Executor) serviceConnectionState2.onConnected).execute(new OptionsUpdateTask(serviceConnectionState2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
