/*
 * Transforms a byte array according to an integer operation code and may throw
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface CryptoTransform {
    byte[] transform(int opCode, byte[] data) throws GeneralSecurityException;
}
