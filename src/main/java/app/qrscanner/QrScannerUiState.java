/*
 * Holds an immutable snapshot of the scanner screen: loading flag, torch flag, decoded text and an
 * error config. New states are made with copy, where a bitmask chooses which fields keep their old
 * values. equals, hashCode and toString all cover the same four fields, so a StateFlow holding
 * these snapshots drops a value equal to the current one.
 */
package app.qrscanner;

public final class QrScannerUiState {
    public final boolean isLoading;
    public final boolean isTorchOn;
    public final String qrResult;
    public final app.qrscanner.QrScannerErrorConfig errorConfig;

    /**
     * The default state has nothing loading, no error, the torch off and no result.
     */
    public QrScannerUiState() {
        this(false, null, false, null);
    }

    /**
     * Each set bit keeps the old field: 1 keeps isLoading, 2 errorConfig, 4 isTorchOn, 8 qrResult.
     * For example, mask 14 with isLoading true gives a copy whose only change is isLoading set to
     * true.
     */
    public static QrScannerUiState copy(QrScannerUiState qrScannerUiState, boolean isLoading, app.qrscanner.QrScannerErrorConfig errorConfig, boolean isTorchOn, String qrResult, int mask) {
        if ((mask & 1) != 0) {
            isLoading = qrScannerUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            errorConfig = qrScannerUiState.errorConfig;
        }
        if ((mask & 4) != 0) {
            isTorchOn = qrScannerUiState.isTorchOn;
        }
        if ((mask & 8) != 0) {
            qrResult = qrScannerUiState.qrResult;
        }
        qrScannerUiState.getClass();
        return new QrScannerUiState(isLoading, errorConfig, isTorchOn, qrResult);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrScannerUiState)) {
            return false;
        }
        QrScannerUiState qrScannerUiState = (QrScannerUiState) obj;
        if (this.isLoading != qrScannerUiState.isLoading) {
            return false;
        }
        app.qrscanner.QrScannerErrorConfig qrScannerErrorConfig = this.errorConfig;
        app.qrscanner.QrScannerErrorConfig otherErrorConfig = qrScannerUiState.errorConfig;
        if (!fs.k.a(qrScannerErrorConfig, otherErrorConfig)) {
            return false;
        }
        // Fields are compared in the same order as in hashCode, and the two boolean checks come
        // before the object comparisons.
        return this.isTorchOn == qrScannerUiState.isTorchOn && fs.k.a(this.qrResult, qrScannerUiState.qrResult);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The fields are folded with multiplier 31 in the order isLoading, errorConfig, isTorchOn,
        // qrResult. A null errorConfig or qrResult adds 0.
        int result = com.google.android.gms.internal.places.a_2.f(((this.errorConfig == null ? 0 : this.errorConfig.hashCode()) + (Boolean.hashCode(this.isLoading) * 31)) * 31, 31, this.isTorchOn);
        String qrResult = this.qrResult;
        return result + (qrResult == null ? 0 : qrResult.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "QrScannerUiState(isLoading=" + this.isLoading + ", errorConfig=" + this.errorConfig + ", isTorchOn=" + this.isTorchOn + ", qrResult=" + this.qrResult + ")";
    }

    /**
     * Parameter order is isLoading, errorConfig, isTorchOn, qrResult, which differs from the field
     * declaration order. Positional callers must follow this order.
     */
    public QrScannerUiState(boolean isLoading, app.qrscanner.QrScannerErrorConfig errorConfig, boolean isTorchOn, String qrResult) {
        this.isLoading = isLoading;
        this.errorConfig = errorConfig;
        this.isTorchOn = isTorchOn;
        this.qrResult = qrResult;
    }
}
