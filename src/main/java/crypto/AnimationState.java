package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

/**
 * Makes ciphers, from a given provider or the default one.
 */
public interface AnimationState {
    Object getCipher(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
