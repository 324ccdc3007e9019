package app.crypto;

/**
 * Hex text of the biometric store: JsBridgeSuspendLambda writes each byte as two digits of
 * DIGITS, and the readers (BiometricCrypto, SecurityBridgeHandler) turn the text back into bytes.
 */
public final class HexDigits {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }

    /**
     * Two digits per byte, high nibble first; either case is read. A character that is not a hex
     * digit, or an odd length, throws IllegalArgumentException.
     */
    public static byte[] parseHex(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length: " + length);
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((digit(hex.charAt(i)) << 4) | digit(hex.charAt(i + 1)));
        }
        return bytes;
    }

    private static int digit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Not a hex digit: " + c);
        }
        return value;
    }
}
