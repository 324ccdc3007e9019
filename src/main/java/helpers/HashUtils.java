package helpers;

/**
 * String helpers the compiled code calls: three parts joined in order.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
