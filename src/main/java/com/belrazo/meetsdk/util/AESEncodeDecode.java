/*
 * Encrypts and decrypts strings with AES in GCM mode using a key supplied by the caller, passing
 * ciphertext and IV around as Base64 text. encrypt lets the cipher pick a fresh IV, hands it back
 * through the caller's StringBuilder, and pads the input with spaces before sealing it. decrypt
 * needs the same key and IV, checks the 128-bit tag and strips trailing spaces. Both methods reuse
 * one Cipher object and re-initialise it on each call.
 */
package com.belrazo.meetsdk.util;

import android.util.Base64;

import com.belrazo.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncodeDecode {
    private final String TAG = "AESEncodeDecode";
    public final SecretKeySpec key;
    public Cipher m_cipher;

    public AESEncodeDecode(byte[] pucKey) throws Exception {
        if (pucKey == null) {
            throw new Exception("Key is null");
        }
        // The key length is not checked here; a length AES does not accept fails later, when init
        // is called.
        key = new SecretKeySpec(pucKey, "AES");
        try {
            m_cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public String decrypt(String crypted, String XorIv) throws Exception {
        if (crypted == null || crypted.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            // The IV must be the Base64 text that encrypt appended; doFinal throws if the tag
            // check fails, for example with a wrong key or altered ciphertext.
            m_cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(XorIv, 0)));
            byte[] ucPlain = m_cipher.doFinal(Base64.decode(crypted, 0));
            String ucPlainString = new String(ucPlain);
            // Trailing spaces of the original text are removed along with the padding.
            int end = ucPlainString.length();
            while (end > 0 && ucPlainString.charAt(end - 1) == ' ')
                end--;
            return ucPlainString.substring(0, end);

        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    public String encrypt(String ucInput, StringBuilder ucIV) throws Exception {
        if (ucInput == null || ucInput.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            m_cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = m_cipher.getIV();
            // The IV is appended rather than set, so the caller should pass an empty builder.
            ucIV.append(Base64.encodeToString(iv, 0));

            // pad with spaces to a multiple of 16; decrypt trims them again
            String ucText = ucInput;
            // Example: 5 characters get 11 spaces (16 in total); 16 characters get a full 16 more,
            // because the count is never zero.
            final int mod = (16 - ((ucText.length()) % 16));
            for (int i = 0; i < mod; i++)
                ucText += ' ';

            return Base64.encodeToString(m_cipher.doFinal(ucText.getBytes()),0);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }
}
