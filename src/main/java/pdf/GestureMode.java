package pdf;

/**
 * How the PDF preview zooms: by double tap or by pinch.
 */
public enum GestureMode {
    DoubleTap,
    Pinch
}
