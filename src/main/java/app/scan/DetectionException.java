package app.scan;

/**
 * No code was found in the image.
 */
public class DetectionException extends Exception {
    public DetectionException(String message) {
        super(message);
    }
}
