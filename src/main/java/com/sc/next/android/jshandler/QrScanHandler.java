package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

/** The page's QR scan: the scanner shown (a qrscan.ScannerDialog) and the page's callback for the code. */
public final class QrScanHandler {
    public Object scanner;
    public CallBackFunction callback;

    public QrScanHandler(Object scanner, CallBackFunction callback) {
        this.scanner = scanner;
        this.callback = callback;
    }
}
