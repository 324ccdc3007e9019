/*
 * Scan state for the camera permission step, holding the callback for a granted permission, the
 * close callback and the scanner config, with value equality over those three fields.
 */
package app.qrscanner;

public final class PermissionsState extends ScanState {
    public final es.a_2 onGranted;
    public final es.a_2 onClose;
    public final QrScannerConfig qrScannerConfig;

    public PermissionsState(es.a_2 onGranted, es.a_2 onClose, QrScannerConfig qrScannerConfig) {
        super();
        fs.k.f(onGranted, "onGranted");
        this.onGranted = onGranted;
        this.onClose = onClose;
        this.qrScannerConfig = qrScannerConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PermissionsState) {
                PermissionsState permissions = (PermissionsState) other;
                // Two instances are equal only when all three fields are equal, compared in
                // declaration order; the same reference is equal without comparing fields.
                if (fs.k.a(this.onGranted, permissions.onGranted)) {
                    if (this.onClose.equals(permissions.onClose)) {
                        if (this.qrScannerConfig.equals(permissions.qrScannerConfig)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (onGranted * 31 + onClose) * 31 + config, so hashes 4, 5 and 6 give (124 +
        // 5) * 31 + 6 = 4005.
        return ((this.onClose.hashCode() + (this.onGranted.hashCode() * 31)) * 31) + this.qrScannerConfig.hashCode();
    }

    @Override
    public final String toString() {
        es.a_2 onGranted = this.onGranted;
        es.a_2 onClose = this.onClose;
        QrScannerConfig qrScannerConfig = this.qrScannerConfig;
        return "Permissions(onGranted=" + onGranted + ", onClose=" + onClose + ", qrScannerConfig=" + qrScannerConfig + ")";
    }
}
