package badge;

/**
 * Thrown when the launcher's app icon badge cannot be set.
 */
public class ServiceBinder extends Exception {
    public ServiceBinder(String message) {
        super(message);
    }
}
