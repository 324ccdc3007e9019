package app.crypto;

import pdfutil.PdfUtils;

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
     * digit, or an odd length, throws IllegalArgumentException (PdfUtils.hexToBytes does the work).
     */
    public static byte[] parseHex(String hex) {
        return PdfUtils.hexToBytes(hex);
    }
}
