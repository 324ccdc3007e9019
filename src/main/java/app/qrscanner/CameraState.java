/*
 * Scan state that holds the scanned-code callback, the close callback and the scanner config, with
 * value equality over exactly those three fields.
 */
package app.qrscanner;

import kotlin.jvm.functions.Function1;

public final class CameraState extends ScanState {
    public final Function1 onScanned;
    public final es.a_2 onClose;
    public final QrScannerConfig qrScannerConfig;

    public CameraState(Function1 onScanned, es.a_2 onClose, QrScannerConfig qrScannerConfig) {
        super();
        this.onScanned = onScanned;
        this.onClose = onClose;
        this.qrScannerConfig = qrScannerConfig;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a CameraState
        // whose three fields are all equal.
        if (this != other) {
            if (other instanceof CameraState) {
                CameraState camera = (CameraState) other;
                if (this.onScanned.equals(camera.onScanned)) {
                    if (this.onClose.equals(camera.onClose)) {
                        if (this.qrScannerConfig.equals(camera.qrScannerConfig)) {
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
        // Combines the three hashes in field order with factor 31: hashes 1, 2 and 3 give (1 * 31
        // + 2) * 31 + 3 = 1026, so swapping onScanned and onClose usually changes the result.
        return ((this.onClose.hashCode() + (this.onScanned.hashCode() * 31)) * 31) + this.qrScannerConfig.hashCode();
    }

    @Override
    public final String toString() {
        Function1 onScanned = this.onScanned;
        es.a_2 onClose = this.onClose;
        QrScannerConfig qrScannerConfig = this.qrScannerConfig;
        return "Camera(onScanned=" + onScanned + ", onClose=" + onClose + ", qrScannerConfig=" + qrScannerConfig + ")";
    }
}
