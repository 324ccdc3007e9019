package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

/**
 * Makes a cipher for a transformation.
 */
public interface BoundState {
    Object createCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
