package app.qrscanner;

/**
 * Scan states without data: LOADING shows a spinner, IDLE shows nothing.
 */
public final class ScanStatus extends ScanState {
    /**
     * Compared by identity, and these two constants are the only instances.
     */
    public static final ScanStatus LOADING = new ScanStatus();
    public static final ScanStatus IDLE = new ScanStatus();
}
