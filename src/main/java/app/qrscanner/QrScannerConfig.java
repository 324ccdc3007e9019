/*
 * Immutable value holder for the scanner screen's options: five boolean switches, an optional
 * title and the handler for the my-QR action. ScanView reads the switches to pick its layout.
 * ScanView compares configs with changed(), which goes through equals, so a new instance with
 * equal fields counts as unchanged.
 */
package app.qrscanner;

import com.sc.next.android.jshandler.FailureCallback;

public final class QrScannerConfig {
    /**
     * When true, ScanView puts MyQrSection in the top bar; when false, it shows the title on its
     * own.
     */
    public final boolean enabledMyQR;
    /**
     * Adds the upload action to the bottom bar and switches that bar from centered to
     * space-between arrangement.
     */
    public final boolean enabledUploadQR;
    public final boolean enabledPermissionIntroDialog;
    public final boolean enabledPermissionGoToSetting;
    /**
     * Sets which flash icon and label ScanView shows. The "on" variants appear when the ui state's
     * isTorchOn equals this value, so false inverts the display.
     */
    public final boolean enabledMatchFlash;
    /**
     * May be null; ScanView then uses the translated qr.scanner.scanview.title string instead.
     */
    public final String scanViewTitle;
    public final es.a_2 onMyQrClick;

    public QrScannerConfig(boolean enabledMyQR, boolean enabledUploadQR, boolean enabledPermissionIntroDialog, boolean enabledPermissionGoToSetting, boolean enabledMatchFlash, String scanViewTitle, FailureCallback onMyQrClick) {
        this.enabledMyQR = enabledMyQR;
        this.enabledUploadQR = enabledUploadQR;
        this.enabledPermissionIntroDialog = enabledPermissionIntroDialog;
        this.enabledPermissionGoToSetting = enabledPermissionGoToSetting;
        this.enabledMatchFlash = enabledMatchFlash;
        this.scanViewTitle = scanViewTitle;
        this.onMyQrClick = onMyQrClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrScannerConfig)) {
            return false;
        }
        QrScannerConfig qrScannerConfig = (QrScannerConfig) obj;
        // The five booleans are compared with !=, then the title and callback through fs.k.a. Any
        // mismatch returns false.
        if (this.enabledMyQR != qrScannerConfig.enabledMyQR || this.enabledUploadQR != qrScannerConfig.enabledUploadQR || this.enabledPermissionIntroDialog != qrScannerConfig.enabledPermissionIntroDialog || this.enabledPermissionGoToSetting != qrScannerConfig.enabledPermissionGoToSetting || this.enabledMatchFlash != qrScannerConfig.enabledMatchFlash || !fs.k.a(this.scanViewTitle, qrScannerConfig.scanViewTitle) || !fs.k.a(this.onMyQrClick, qrScannerConfig.onMyQrClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes the five booleans in field order through the helper, with 31 given at each step.
        // The title and callback are then added, and each counts as 0 when null.
        int hash = com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.f(Boolean.hashCode(this.enabledMyQR) * 31, 31, this.enabledUploadQR), 31, this.enabledPermissionIntroDialog), 31, this.enabledPermissionGoToSetting), 31, this.enabledMatchFlash);
        String title = this.scanViewTitle;
        int result = (hash + (title == null ? 0 : title.hashCode())) * 31;
        es.a_2 callback = this.onMyQrClick;
        return result + (callback != null ? callback.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "QrScannerConfig(enabledMyQR=" + this.enabledMyQR + ", enabledUploadQR=" + this.enabledUploadQR + ", enabledPermissionIntroDialog=" + this.enabledPermissionIntroDialog + ", enabledPermissionGoToSetting=" + this.enabledPermissionGoToSetting + ", enabledMatchFlash=" + this.enabledMatchFlash + ", scanViewTitle=" + this.scanViewTitle + ", onMyQrClick=" + this.onMyQrClick + ")";
    }
}
