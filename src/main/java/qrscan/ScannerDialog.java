package qrscan;

/** A shown QR scanner that can be closed once a code is read. */
public interface ScannerDialog {
    void close();
}
