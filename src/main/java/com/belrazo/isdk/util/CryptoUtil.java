/*
 * Static helpers that turn bytes into text and compute digests. They cover standard and URL-safe
 * Base64 encoding through android.util.Base64, a hand-written decoder for the URL-safe alphabet,
 * lowercase hex output, a streamed MD5 of a file, and HMAC-SHA1 or HMAC-SHA256 signatures of a
 * string. The HMAC methods pass their raw MAC bytes to base64 or safeBase64, and safeBase64 passes
 * its text through removePadding. Apart from constant tables no state is kept, so calls need no
 * particular order, and failures in the digest and MAC methods are printed and come back as null.
 */
package com.belrazo.isdk.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f'};

    private static final String TAG = CryptoUtil.class.getSimpleName();

    /**
     * Each of these JCA names is passed both to SecretKeySpec and to Mac.getInstance, so the key
     * and the MAC agree on the algorithm.
     */
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    private static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";

    /**
     * Base64.DEFAULT keeps '=' padding and adds line breaks, including one at the end; null input
     * gives null rather than throwing.
     */
    public static String base64(byte[] bytes) {
        if (bytes == null)
            return null;
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Maps one URL-safe Base64 character to its 6-bit value: 'A'-'Z' give 0-25, 'a'-'z' give 26-51
     * ('a' is 97, minus 71), '0'-'9' give 52-61 ('0' is 48, plus 4), '-' gives 62 and '_' gives
     * 63; any other character, such as '+', '/' or a newline, maps to 0 without an error.
     */
    private static byte getModifiedBase64Value(byte pos) {
        byte b = 0;
        if (pos >= 'A' && pos <= 'Z') {
            b = (byte) (pos - (byte) 65);
        } else if (pos >= 'a' && pos <= 'z') {
            b = (byte) (pos - (byte) 71);
        } else if (pos >= '0' && pos <= '9') {
            b = (byte) (pos + (byte) 4);
        } else if ((pos == '-')) {
            b = (byte) 62;
        } else if ((pos == '_')) {
            b = (byte) 63;
        }
        return b;
    }

    /**
     * Every trailing '=' is stripped first, then each group of four characters yields three bytes;
     * a tail of two characters yields one byte, a tail of three yields two, and a single leftover
     * character is dropped.
     */
    public static byte[] modifiedBase64Decode(String base64) {
        int byte_Len = base64.trim().length();
        while (base64.endsWith("=")) {
            base64 = base64.substring(0, base64.length() - 1);
        }
        byte_Len = base64.length();
        byte[] bytes;
        try {
            bytes = base64.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        byte[] decodedBuffer = new byte[4];
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        int start = 0;
        // Worked example, "TWE": T=19, W=22, E=4, so the first byte is 19<<2 | 22>>4 = 77 and the
        // second is 22<<4 | 4>>2 = 353, which the byte cast cuts to 97; with byte_Len 3 the loop
        // stops before reading a fourth character.
        while (byte_Len >= 2) {
            decodedBuffer[0] = getModifiedBase64Value(bytes[start]);
            decodedBuffer[1] = getModifiedBase64Value(bytes[(start + 1)]);
            ba.write((byte) (decodedBuffer[0] << 2 | decodedBuffer[1] >>> 4));
            if (byte_Len < 3) {
                break;
            }
            decodedBuffer[2] = getModifiedBase64Value(bytes[(start + 2)]);
            ba.write((byte) (decodedBuffer[1] << 4 | decodedBuffer[2] >>> 2));
            if (byte_Len < 4) {
                break;
            }
            decodedBuffer[3] = getModifiedBase64Value(bytes[(start + 3)]);
            ba.write((byte) (decodedBuffer[2] << 6 | decodedBuffer[3]));

            start += 4;
            byte_Len -= 4;
        }
        return ba.toByteArray();
    }

    /**
     * Removes every '\n' from the encoder, then a single trailing '=' if one is present; a 32-byte
     * input encodes to 44 characters ending in one '=', leaving 43.
     */
    public static String removePadding(String b64) {
        if (!TextUtils.isEmpty(b64)) {
            b64 = b64.replaceAll("\n", "");
            if (b64.endsWith("=")) {
                b64 = b64.substring(0, b64.length() - 1);
            }
        }
        return b64;
    }

    /**
     * The URL-safe alphabet uses '-' and '_', the same characters modifiedBase64Decode reads.
     */
    public static String safeBase64(byte[] bytes) {
        if (bytes == null)
            return null;
        return removePadding(Base64.encodeToString(bytes, Base64.URL_SAFE));
    }

    /**
     * Reads the file in 256 KiB chunks and returns the 16-byte digest, or null if the file cannot
     * be opened or read or MD5 is unavailable.
     */
    public static byte[] md5_digest(String path) {
        byte[] digest = null;
        FileInputStream fis = null;
        try {
            byte[] fileContent = new byte[256 * 1024];
            fis = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            int num = -1;
            while ((num = fis.read(fileContent)) > 0) {
                // Only the num bytes just read are fed to the digest, not the whole buffer.
                md5.update(fileContent, 0, num);
            }
            digest = md5.digest();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digest;
    }

    /**
     * Masking with 0xf0 before the unsigned shift removes sign extension, so byte -1 (0xFF) gives
     * index 15 twice and becomes "ff"; a 16-byte MD5 digest becomes 32 characters.
     */
    public static String toHexString(byte[] b) {
        if (b == null)
            return null;
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Key and message use getBytes with the platform default charset; the 20-byte MAC becomes 28
     * characters with one '=' plus a line break.
     */
    public static String hmac_sha1_base64(String string, String key) {
        String result = null;
        try {
            SecretKeySpec k = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
            Mac m = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            m.init(k);
            result = base64(m.doFinal(string.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The 32-byte MAC goes through safeBase64, giving 43 URL-safe characters with no padding or
     * line break.
     */
    public static String hmac_sha256_base64(String string, String key) {
        String result = null;
        try {
            SecretKeySpec k = new SecretKeySpec(key.getBytes(), HMAC_SHA256_ALGORITHM);
            Mac m = Mac.getInstance(HMAC_SHA256_ALGORITHM);
            m.init(k);
            result = safeBase64(m.doFinal(string.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void main(String[] args) {
    }
}
