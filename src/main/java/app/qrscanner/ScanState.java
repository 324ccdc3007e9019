package app.qrscanner;

/**
 * What the QR scanner dialog shows: loading, idle, the camera, or the permission request.
 */
public abstract class ScanState {
}
