package app.barcode;

/**
 * One segment of a scanned code.
 */
public class Segment {
}
