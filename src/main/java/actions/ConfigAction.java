package actions;

import app.qrscanner.QrScannerConfig;

import kotlin.Unit;

/**
 * The QR scanner's "my QR" click (ScanViewKt remembers one per config, kind 25): runs the
 * config's onMyQrClick.
 */
public final class ConfigAction implements es.a_2 {
    public final QrScannerConfig config;
    public final int kind;

    public ConfigAction(QrScannerConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        config.onMyQrClick.invoke();
        return Unit.INSTANCE;
    }
}
