/*
 * Carries out one camera action for CameraHandler, chosen by a numeric id fixed at construction.
 * Ids 0, 1, 5 and 10 come from handler on the bridge pool and only re-post ids 6, 8, 9 and 7 to
 * the host web view, so that the view work runs on its UI thread. The other ids act directly on
 * the handler's shared flags and methods. Results go back through the stored callback as a status
 * map or a failure code. A permission request leaves the reply to the permission result, and
 * cancelling answers the waiting scan callback instead.
 */
package app.barcode;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

/** Runs one camera bridge action, selected by {@link #taskId}. */
public final class CameraTask implements Runnable {
    /**
     * Ids 0 to 14 select a case; any other value, which is 15 when coming from handler, opens the
     * settings page.
     */
    public final int taskId;
    /**
     * Reply target for this action; it can differ from the handler's callbackContext, which each
     * new bridge call overwrites.
     */
    public final CallBackFunction callback;
    public final CameraHandler owner;

    @Override
    public final void run() {
        int i = this.taskId;
        CameraHandler cameraHandler = this.owner;
        CallBackFunction callBackFunction = this.callback;
        switch (i) {
            case 0:
                cameraHandler.bridge.getHostWebView().post(new CameraTask(cameraHandler, callBackFunction, 6));
                return;
            case 1:
                cameraHandler.bridge.getHostWebView().post(new CameraTask(cameraHandler, callBackFunction, 8));
                return;
            case 2:
                // Hide posts view action 3 but reports showing as false right away, before that
                // action has run.
                cameraHandler.bridge.getHostWebView().post(new CameraActionTask(cameraHandler, 3));
                cameraHandler.showing = false;
                cameraHandler.sendStatus(callBackFunction);
                return;
            case 3:
                // Wait until a running teardown has finished.
                while (cameraHandler.busy) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException ignored) {
                    }
                }
                // Set before the checks so that a permission grant triggered below turns the light
                // on.
                cameraHandler.lightRequested = true;
                if (!cameraHandler.hasFlashFeature()) {
                    // Cleared again so that a later permission result does not try to switch on
                    // the light.
                    cameraHandler.lightRequested = false;
                    callBackFunction.failed(7);
                    return;
                }
                // Without permission, the result of this request calls setLight through
                // lightRequested, with the callback held in callbackContext.
                if (!cameraHandler.hasCameraPermission()) {
                    cameraHandler.requestCameraPermission();
                    return;
                }
                cameraHandler.lightOn = true;
                if (cameraHandler.hasCameraPermission()) {
                    cameraHandler.setLight(true, callBackFunction);
                    return;
                } else {
                    callBackFunction.failed(1);
                    return;
                }
            case 4:
                // Marked before the checks so that a permission result turns the light off instead
                // of opening the camera.
                cameraHandler.lightOffRequested = true;
                if (!cameraHandler.hasFlashFeature()) {
                    callBackFunction.failed(7);
                    return;
                }
                if (!cameraHandler.hasCameraPermission()) {
                    cameraHandler.requestCameraPermission();
                    return;
                }
                // Both light flags are cleared so that a later resume (case 8) does not report the
                // light on again.
                cameraHandler.lightOn = false;
                cameraHandler.lightRequested = false;
                if (cameraHandler.hasCameraPermission()) {
                    cameraHandler.setLight(false, callBackFunction);
                    return;
                } else {
                    callBackFunction.failed(1);
                    return;
                }
            case 5:
                cameraHandler.bridge.getHostWebView().post(new CameraTask(cameraHandler, callBackFunction, 9));
                return;
            case 6:
                // Pause changes flags only when a view exists, and status is sent either way;
                // after a pause the light is reported off.
                BarcodeView barcodeView = cameraHandler.barcodeView;
                if (barcodeView != null) {
                    barcodeView.pause();
                    cameraHandler.previewing = false;
                    if (cameraHandler.lightOn) {
                        cameraHandler.lightOn = false;
                    }
                }
                cameraHandler.sendStatus(callBackFunction);
                return;
            case 7:
                View hostWebView = cameraHandler.bridge.getHostWebView();
                if (hostWebView != null) {
                    // Alpha 1 of 255 gives an almost fully transparent black, so the web view
                    // becomes nearly see-through.
                    hostWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
                }
                cameraHandler.showing = true;
                cameraHandler.sendStatus(callBackFunction);
                return;
            case 8:
                // Resume reports the light on again only when an enable-light request set
                // lightRequested and no disable has cleared it.
                CameraPreview cameraPreview = cameraHandler.barcodeView;
                if (cameraPreview != null) {
                    cameraPreview.resume();
                    cameraHandler.previewing = true;
                    if (cameraHandler.lightRequested) {
                        cameraHandler.lightOn = true;
                    }
                }
                cameraHandler.sendStatus(callBackFunction);
                return;
            case 9:
                cameraHandler.prepare(callBackFunction);
                return;
            case 10:
                cameraHandler.bridge.getHostWebView().post(new CameraTask(cameraHandler, callBackFunction, 7));
                return;
            case 11:
                cameraHandler.destroy(callBackFunction);
                return;
            case 12:
                cameraHandler.sendStatus(callBackFunction);
                return;
            case 13:
                cameraHandler.scan(callBackFunction);
                return;
            case 14:
                // Posts view action 6, then fails the waiting scan callback with code 6 and drops
                // it, so a decode that finishes later is ignored by barcodeResult.
                cameraHandler.bridge.getHostWebView().post(new CameraActionTask(cameraHandler, 6));
                CallBackFunction scanCallback = cameraHandler.scanCallback;
                if (scanCallback != null) {
                    scanCallback.failed(6);
                }
                cameraHandler.scanCallback = null;
                return;
            default:
                // Open the app's system settings page, then restore the previous camera state.
                BridgeInterface bridge = cameraHandler.bridge;
                // Set again so that each later status re-reads the permission from the system.
                cameraHandler.initialPermissionCheck = true;
                if (cameraHandler.permissionDenied) {
                    // A prior denial is kept in wasDenied, so status keeps reporting denied while
                    // permission is not held.
                    cameraHandler.wasDenied = true;
                }
                try {
                    cameraHandler.permissionDenied = false;
                    cameraHandler.permissionGranted = false;
                    // State is captured before destroy clears it, then restored after the settings
                    // page is launched. Example: prepared with light on leads to destroy, the
                    // settings page, a status reply, prepare, then setLight(true).
                    boolean wasPrepared = cameraHandler.prepared;
                    boolean wasLightOn = cameraHandler.lightOn;
                    boolean wasShowing = cameraHandler.showing;
                    if (wasPrepared) {
                        cameraHandler.destroy(callBackFunction);
                    }
                    cameraHandler.lightOn = false;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Required when starting an activity from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A package URI with this app's package name selects this app's details page.
                    intent.setData(Uri.fromParts("package", bridge.getContext().getPackageName(), null));
                    bridge.getContext().getApplicationContext().startActivity(intent);
                    cameraHandler.sendStatus(callBackFunction);
                    if (wasPrepared) {
                        cameraHandler.prepare(callBackFunction);
                    }
                    if (wasLightOn) {
                        cameraHandler.lightOn = true;
                        if (cameraHandler.hasCameraPermission()) {
                            cameraHandler.setLight(true, callBackFunction);
                        } else {
                            callBackFunction.failed(1);
                        }
                    }
                    if (wasShowing) {
                        bridge.getHostWebView().post(new CameraTask(cameraHandler, callBackFunction, 7));
                    }
                } catch (Exception e) {
                    // Any failure while tearing down, launching the page or restoring state
                    // replies with code 8.
                    callBackFunction.failed(8);
                }
                return;
        }
    }

    /**
     * Stores the action id, handler and callback; nothing runs until the pool or the view queue
     * calls run.
     */
    public CameraTask(CameraHandler cameraHandler, CallBackFunction callBackFunction, int i) {
        this.taskId = i;
        this.owner = cameraHandler;
        this.callback = callBackFunction;
    }
}
