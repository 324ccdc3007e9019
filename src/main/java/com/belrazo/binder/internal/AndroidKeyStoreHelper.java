/*
 * Supplies AES keys held in the Android Keystore by alias: the constructor opens and loads the
 * keystore, getSecretKey returns the stored key for an alias or creates one under it, and remove
 * deletes an alias. Lookup, creation and deletion failures are printed and turned into null or
 * false rather than thrown.
 */
package com.belrazo.binder.internal;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreHelper implements KeyProvider {
    public final KeyStore keyStore;

    public AndroidKeyStoreHelper() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The keystore must be loaded before its entries can be read or written; a null parameter
        // loads it without a password or stream.
        keyStore.load(null);
    }

    @Override
    public final boolean remove(String keyAlias) {
        try {
            keyStore.deleteEntry(keyAlias);
            // True means only that deleteEntry did not throw; any exception yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final String getVersion() {
        return "201";
    }

    @Override
    public final SecretKey getSecretKey(String keyAlias) {
        SecretKey secretKey = null;
        try {
            // If the lookup or the cast throws, secretKey stays null and a new key is generated
            // below.
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry)keyStore.getEntry(keyAlias, null);
            if (entry != null) {
                secretKey = entry.getSecretKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (secretKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // The new key serves both encryption and decryption, in GCM mode with no padding
                // only, so ciphers using it must be set up the same way.
                KeyGenParameterSpec paramSpec = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT|KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build();
                generator.init(paramSpec);
                secretKey = generator.generateKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when both the lookup and the generation fail.
        return secretKey;
    }
}
