package reedsolomon;

/**
 * A Reed-Solomon code word has more errors than can be corrected.
 */
public class DecodingException extends Exception {
    public DecodingException(String message) {
        super(message);
    }
}
