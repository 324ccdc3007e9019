package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import app.encryption.EncryptionConfig;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * The notification helpers the push code creates by kind: 7 is the DAO's BLOB converter (text
 * stored as UTF-8 bytes), 12 reads and clears the legacy push preferences (values written under
 * {@link #encryptionConfig}'s key), 21 records delivery failures for the push service; an
 * intent/options pair is carried for the external-URI launcher. A delivery acknowledgement
 * (lazy-layout y0_2 kind 27, DeliveryAckCoroutine) is sent on {@link #c}.
 */
public final class NotificationIdCache {
    public final int kind;
    public Context context;
    public EncryptionConfig encryptionConfig;
    public Object intent;
    public Object options;
    /** The dispatcher delivery acknowledgements are sent on (a network call: the IO one). */
    public final CoroutineContext c = Dispatchers.getIO();

    public NotificationIdCache(int kind) {
        this.kind = kind;
    }

    public final byte[] stringToBytes(String value) {
        if (value == null) {
            return null;
        }
        return value.getBytes(StandardCharsets.UTF_8);
    }

    public final String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value for key, decrypted with the configured key when one is held; "" when absent. */
    public final String getString(String key) {
        String stored = preferences().getString(key, null);
        if (stored == null) {
            return "";
        }
        Key secret = secretKey();
        if (secret == null) {
            return stored;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(encryptionConfig.transformation);
            cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public final void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    private Key secretKey() {
        if (encryptionConfig == null || encryptionConfig.keyAlias == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore.getKey(encryptionConfig.keyAlias, null);
        } catch (Exception e) {
            return null;
        }
    }

    public final void logFailure(String messageId, String reason, String detail) {
        Log.w("NotificationIdCache", reason + " for " + messageId + ": " + detail);
    }
}
