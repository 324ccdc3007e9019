/*
 * Drives a barcode-scanning camera from web-page bridge calls and reports its state back as status
 * maps of "1"/"0" flags. The handler method maps each action name to a numbered CameraTask run on
 * the bridge's thread pool; those tasks call back into prepare, scan, setLight, destroy and
 * sendStatus. These methods update the public flags here and post view work to the host web view
 * so that it runs on its UI thread. The flags are shared with CameraTask and CameraActionTask and
 * are read and written both from the pool and from the UI queue. Scan results arrive through
 * barcodeResult, and permission answers arrive through onRequestPermissionsResult, which resumes
 * whatever the pending request was for.
 */
package app.barcode;

import android.content.pm.FeatureInfo;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;

import com.google.zxing.ResultPoint;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import org.koin.core.context.GlobalContext;

public abstract class CameraHandler implements BridgeHandler, org.koin.core.component.KoinComponent, BarcodeCallback {
    /**
     * Filled lazily by hasFlashFeature; null means the system feature list has not been checked
     * yet.
     */
    public Boolean hasFlash;
    /**
     * Callback of the most recent bridge call; permission results reply through it, since the
     * permission request carries no callback of its own.
     */
    public CallBackFunction callbackContext;
    // Set while the camera is being released.
    public boolean busy;
    public boolean lightOn;
    public boolean showing;
    public boolean prepared;
    public boolean previewing;
    public BarcodeView barcodeView;
    /**
     * Set by the enable-light task and read when a permission grant arrives, so that the grant
     * turns the light on instead of only opening the camera.
     */
    public boolean lightRequested;
    /**
     * Set by the disable-light task; on a permission grant with no scan running, it makes the
     * light go off.
     */
    public boolean lightOffRequested;
    /**
     * When set, destroy and a repeated prepare post extra view actions.
     */
    public boolean showPending;
    public boolean scanning;
    /**
     * Callback waiting for a decoded barcode; cleared once a result is delivered, a scan is
     * cancelled or the camera is destroyed.
     */
    public CallBackFunction scanCallback;
    /**
     * Marks a scan that started before the camera was prepared, so that openCamera starts the scan
     * itself once the camera is up.
     */
    public boolean permissionWaiting;
    public boolean permissionDenied;
    public boolean permissionGranted;
    /**
     * Set before the settings page opens if permission had been denied, so sendStatus keeps
     * reporting denied while permission is still missing.
     */
    public boolean wasDenied;
    public final BridgeInterface bridge;
    /**
     * While true, sendStatus re-reads the permission from the system; a permission result clears
     * it so that the values set from that result are reported as they are.
     */
    public boolean initialPermissionCheck;

    /**
     * Starts with initialPermissionCheck set, so the first status query asks the system for the
     * camera permission.
     */
    public CameraHandler(BridgeInterface bridge) {
        this.bridge = bridge;
        this.initialPermissionCheck = true;
    }

    /** Encodes a flag as "1" or "0" for the bridge. */
    public static String toFlag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Tears down in a fixed order. prepared is forced true first, so a light-off through setLight
     * does not go back into prepare. The view actions are posted next, and busy is set so the
     * enable-light task waits. prepared is cleared only just before the final status is sent.
     */
    public final void destroy(CallBackFunction callBackFunction) {
        this.prepared = true;
        BridgeInterface bridge = this.bridge;
        bridge.getHostWebView().post(new CameraActionTask(this, 3));
        this.showing = false;
        this.previewing = false;
        // A running scan loses its callback, so a late barcodeResult finds none and is dropped.
        if (this.scanning) {
            bridge.getHostWebView().post(new CameraActionTask(this, 4));
            this.scanCallback = null;
        }
        if (this.showPending) {
            bridge.getHostWebView().post(new CameraActionTask(this, 5));
        }
        // The enable-light case of CameraTask spins on this flag before doing anything.
        this.busy = true;
        bridge.getHostWebView().post(new CameraActionTask(this, 7));
        if (this.lightOn) {
            setLight(false, callBackFunction);
        }
        this.prepared = false;
        sendStatus(callBackFunction);
    }

    /**
     * Builds the status map in a fixed key order (LinkedHashMap) and passes it to success. Every
     * value is a "1"/"0" flag except currentCamera; restricted is always "0" and canOpenSettings
     * always "1".
     */
    public final void sendStatus(CallBackFunction callBackFunction) {
        // Example: after the settings page, wasDenied is true; with permission still missing,
        // granted is false and denied becomes true, and once permission is held both flip.
        if (this.initialPermissionCheck) {
            boolean granted = this.permissionGranted = hasCameraPermission();
            this.permissionDenied = this.wasDenied && !granted;
        }
        boolean canEnableLight = hasFlashFeature();
        Map<String, String> status = new LinkedHashMap<>();
        status.put("authorized", toFlag(this.permissionGranted));
        status.put("denied", toFlag(this.permissionDenied));
        status.put("restricted", "0");
        status.put("prepared", toFlag(this.prepared));
        status.put("scanning", toFlag(this.scanning));
        status.put("previewing", toFlag(this.previewing));
        status.put("showing", toFlag(this.showing));
        status.put("lightEnabled", toFlag(this.lightOn));
        status.put("canOpenSettings", toFlag(true));
        status.put("canEnableLight", toFlag(canEnableLight));
        // Camera can be changed only if a front-facing camera exists.
        boolean hasFrontCamera = false;
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = 0;
        while (true) {
            if (i >= numberOfCameras) {
                break;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            // The search stops at the first front camera; with no cameras the loop exits at once
            // and canChangeCamera stays "0".
            if (cameraInfo.facing == 1) {
                hasFrontCamera = true;
                break;
            }
            i++;
        }
        status.put("canChangeCamera", toFlag(hasFrontCamera));
        // Always reports camera index 0; the useCamera action is accepted by handler but does
        // nothing.
        status.put("currentCamera", Integer.toString(0));
        callBackFunction.success(status);
    }

    /**
     * Scans the system feature list once for the flash feature name, case-insensitively, and
     * caches the answer in hasFlash so later calls skip the scan.
     */
    public final boolean hasFlashFeature() {
        if (this.hasFlash == null) {
            // Set to FALSE before the loop so that a device without the feature also gets a cached
            // answer.
            this.hasFlash = Boolean.FALSE;
            for (FeatureInfo featureInfo : this.bridge.getContext().getPackageManager().getSystemAvailableFeatures()) {
                if ("android.hardware.camera.flash".equalsIgnoreCase(featureInfo.name)) {
                    this.hasFlash = Boolean.TRUE;
                    break;
                }
            }
        }
        return this.hasFlash.booleanValue();
    }

    /**
     * True only when the bridge reports the camera permission as held.
     */
    public final boolean hasCameraPermission() {
        String[] permissions = {"android.permission.CAMERA"};
        if (!this.bridge.hasPermission(permissions)) {
            return false;
        }
        return true;
    }

    /**
     * On first use it fails with code 3 when the device has no camera, and asks for permission
     * when that is missing; the grant later opens the camera through onRequestPermissionsResult.
     * Otherwise it opens the camera and reports status, unless a scan is running, since the scan
     * will answer instead. When already prepared, it posts action 1 (and action 2 if a show is
     * pending), then reopens the camera and reports status.
     */
    public final void prepare(CallBackFunction callBackFunction) {
        BridgeInterface bridge = this.bridge;
        if (!this.prepared) {
            if (bridge.getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                if (!hasCameraPermission()) {
                    requestCameraPermission();
                    return;
                }
                openCamera(callBackFunction);
                if (!this.scanning) {
                    sendStatus(callBackFunction);
                }
                return;
            }
            callBackFunction.failed(3);
            return;
        }
        this.prepared = false;
        bridge.getHostWebView().post(new CameraActionTask(this, 1));
        if (this.showPending) {
            bridge.getHostWebView().post(new CameraActionTask(this, 2));
            this.previewing = true;
            // A reopened preview starts with the light reported off.
            this.lightOn = false;
        }
        openCamera(callBackFunction);
        sendStatus(callBackFunction);
    }

    /**
     * Request code 33 is the only one onRequestPermissionsResult acts on; results with any other
     * code are ignored.
     */
    public final void requestCameraPermission() {
        String[] permissions = {"android.permission.CAMERA"};
        this.bridge.requestPermission(this, 33, permissions);
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Marks scanning first so that status and permission results know a scan is wanted. If the
     * camera is not prepared, permissionWaiting is set and openCamera, called directly or after a
     * grant, calls scan again on the prepared path. On that path a paused preview is resumed, the
     * callback is stored and a single decode starts on the UI thread, reporting to barcodeResult.
     */
    public final void scan(CallBackFunction callBackFunction) {
        this.scanning = true;
        BridgeInterface bridge = this.bridge;
        if (!this.prepared) {
            this.permissionWaiting = true;
            if (bridge.getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                if (!hasCameraPermission()) {
                    requestCameraPermission();
                    return;
                }
                openCamera(callBackFunction);
                return;
            }
            // No camera hardware: both flags are cleared so that later status does not show a scan
            // in progress.
            this.scanning = false;
            this.permissionWaiting = false;
            callBackFunction.failed(3);
            return;
        }
        if (!this.previewing) {
            bridge.getHostWebView().post(new CameraActionTask(this, 8));
        }
        this.permissionWaiting = false;
        this.scanCallback = callBackFunction;
        bridge.getHostWebView().post(() -> this.barcodeView.decodeSingle(this));
    }

    @Override
    public void handler(String action, String data, CallBackFunction callBackFunction) throws JSONException {
        // Kept for permission results, which reply through this callback.
        this.callbackContext = callBackFunction;
        try {
            switch (action.hashCode()) {
                case -1446700717:
                    if (action.equals("enableLight")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 3));
                        return;
                    }
                    return;
                case -1004407924:
                    if (action.equals("useCamera")) {
                        return;
                    }
                    return;
                case -1003769074:
                    if (action.equals("disableLight")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 4));
                        return;
                    }
                    return;
                case -372024179:
                    if (action.equals("openSettings")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 15));
                        return;
                    }
                    return;
                case -318370553:
                    if (action.equals("prepare")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 5));
                        return;
                    }
                    return;
                case 3202370:
                    if (action.equals("hide")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 2));
                        return;
                    }
                    return;
                case 3524221:
                    if (action.equals("scan")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 13));
                        return;
                    }
                    return;
                case 3529469:
                    if (action.equals("show")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 10));
                        return;
                    }
                    return;
                case 803533544:
                    if (action.equals("getStatus")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 12));
                        return;
                    }
                    return;
                case 888641243:
                    if (action.equals("resumePreview")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 1));
                        return;
                    }
                    return;
                case 1422316786:
                    if (action.equals("pausePreview")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 0));
                        return;
                    }
                    return;
                case 1557372922:
                    if (action.equals("destroy")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 11));
                        return;
                    }
                    return;
                case 1888590871:
                    if (action.equals("cancelScan")) {
                        this.bridge.getThreadPool().execute(new CameraTask(this, callBackFunction, 14));
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            callBackFunction.failed("UNEXPECTED_ERROR");
            callBackFunction.failed(0);
        }
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        CallBackFunction callBackFunction = this.scanCallback;
        if (callBackFunction == null) {
            return;
        }
        String text = result.getText();
        if (text != null) {
            this.scanning = false;
            callBackFunction.success(text);
            this.scanCallback = null;
            return;
        }
        // Nothing decoded yet: keep scanning.
        scan(callBackFunction);
    }

    /**
     * Posts action 0 to the view queue and marks the camera prepared and previewing at once,
     * before the view has run that action. If a scan is waiting, the scan is started from here.
     */
    public final void openCamera(CallBackFunction callBackFunction) {
        this.bridge.getHostWebView().post(new CameraActionTask(this, 0));
        this.prepared = true;
        this.previewing = true;
        if (this.permissionWaiting) {
            scan(callBackFunction);
        }
    }

    /**
     * Fails with code 7 when there is no flash feature. If the camera is not prepared, it records
     * the wanted state and prepares first. The torch change itself is posted to the UI thread,
     * where lightOn is updated and status is sent only after setTorch returns; any exception
     * clears lightOn and also fails with 7.
     */
    public final void setLight(boolean enable, CallBackFunction callBackFunction) {
        try {
            if (hasFlashFeature()) {
                if (!this.prepared) {
                    this.lightOn = enable;
                    prepare(callBackFunction);
                }
                this.bridge.getHostWebView().post(() -> {
                    this.barcodeView.setTorch(enable);
                    this.lightOn = enable;
                    sendStatus(callBackFunction);
                });
            } else {
                callBackFunction.failed(7);
            }
        } catch (Exception e) {
            this.lightOn = false;
            callBackFunction.failed(7);
        }
    }

    @Override
    public final void possibleResultPoints(List<ResultPoint> list) {
    }

    @Override
    public void onRequestPermissionsResult(ResultContract resultContract) {
        int requestCode = resultContract.getRequestCode();
        this.initialPermissionCheck = false;
        if (requestCode != 33) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) resultContract.getOut()).entrySet()) {
            String permission = (String) entry.getKey();
            if (((Boolean) entry.getValue()).booleanValue()) {
                this.permissionGranted = true;
                this.permissionDenied = false;
                if (requestCode != 33) {
                    continue;
                } else if (this.lightRequested && !this.scanning && !this.lightOffRequested) {
                    setLight(true, this.callbackContext);
                } else if (this.lightOffRequested && !this.scanning) {
                    setLight(false, this.callbackContext);
                } else {
                    openCamera(this.callbackContext);
                    if (!this.scanning) {
                        sendStatus(this.callbackContext);
                    }
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this.bridge.getHostFragment().requireActivity(), permission)) {
                this.permissionDenied = true;
                this.permissionGranted = false;
                this.callbackContext.failed(1);
                return;
            } else {
                this.permissionGranted = false;
                this.permissionDenied = false;
                this.callbackContext.failed(1);
                return;
            }
        }
    }
}
