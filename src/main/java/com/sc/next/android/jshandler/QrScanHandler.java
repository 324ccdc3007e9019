package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

/**
 * The page's QR scan: the scanner shown (a qrscan.ScannerDialog), the page's callback for the code,
 * and the camera permission helper (an app.qrscanner.CameraPermissionHelper) whose activity holder
 * the scanner is shown from.
 */
public final class QrScanHandler {
    public Object scanner;
    public CallBackFunction callback;
    public Object permissionHelper;

    public QrScanHandler(Object scanner, CallBackFunction callback) {
        this.scanner = scanner;
        this.callback = callback;
    }
}
