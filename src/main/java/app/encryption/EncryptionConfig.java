package app.encryption;

/**
 * Names the Android Keystore key the legacy encrypted preferences were written with, and the
 * transformation used with it.
 */
public final class EncryptionConfig {
    public String keyAlias;
    public String transformation = "AES/CBC/PKCS7Padding";
}
