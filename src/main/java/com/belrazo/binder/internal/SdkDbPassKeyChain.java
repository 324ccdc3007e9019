/*
 * Stores database passwords in private shared preferences, encrypted with AES-GCM under a secret
 * key looked up by the same alias. Each record is serialized as a=version, b=IV, c=ciphertext,
 * with IV and ciphertext Base64 encoded. The stored version selects which key provider can decrypt
 * the record. Writes use the provider chosen at construction: AndroidKeyStoreHelper, or
 * PackageKeyProvider when that throws. Reads and removals build the provider matching the stored
 * version, and a record that fails to decrypt is deleted.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import androidx.collection.ArrayMap;

/**
 * Implements {@link MxBinderSDKDB}.
 */
public final class SdkDbPassKeyChain implements MxBinderSDKDB {
    /**
     * Used for every write; never null once the constructor returns.
     */
    public final KeyProvider keyStoreModule;
    public final Context context;
    public final SharedPreferences prefs;

    public SdkDbPassKeyChain(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("isdk_lock", Context.MODE_PRIVATE);

        KeyProvider keyStoreModule = null;
        try {
            // If the keystore-based provider throws while being built, the package-based provider
            // is used instead.
            keyStoreModule = new AndroidKeyStoreHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (keyStoreModule == null) {
            keyStoreModule = new PackageKeyProvider(context);
        }
        this.keyStoreModule = keyStoreModule;
    }

    @Override
    public String GetDBPassFromKeyChain(final String key) {
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            String cipher = prefs.getString(key, null);
            if (!TextUtils.isEmpty(cipher)) {
                ArrayMap<String, String> map = parse(cipher);
                KeyProvider module = getCipherModule(map.get("a"));
                if (module != null) {
                    String encodeIV = map.get("b");
                    if (!TextUtils.isEmpty(encodeIV)) {
                        String encodeResult = map.get("c");
                        if (!TextUtils.isEmpty(encodeResult)) {
                            SecretKey secretKey = module.getSecretKey(key);
                            if (secretKey != null) {
                                try {
                                    Cipher decipher = Cipher.getInstance("AES/GCM/NoPadding");
                                    byte[] iv = Base64.decode(encodeIV, Base64.NO_PADDING | Base64.NO_WRAP);
                                    // GCM checks a 128-bit tag in doFinal, so altered data or a
                                    // wrong key throws there and lands in the catch below.
                                    GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                                    decipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
                                    byte[] decrypt = Base64.decode(encodeResult, Base64.NO_PADDING | Base64.NO_WRAP);
                                    byte[] decryptResult = decipher.doFinal(decrypt);
                                    value = new String(decryptResult, "UTF-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A record that cannot be decrypted is deleted through
                                    // RemoveDBPassFromKeyChain, so the next read finds nothing
                                    // stored.
                                    RemoveDBPassFromKeyChain(key);
                                }
                            } else {
                                Log.d("om", "get cipher(alias={}) failed: empty secret key.", key);
                            }
                        } else {
                            Log.d("om", "get cipher(alias={}) failed: empty value stored.", key);
                        }
                    } else {
                        Log.d("om", "get cipher(alias={}) failed: empty iv stored.", key);
                    }
                } else {
                    Log.d("om", "get cipher(alias={}) failed: no module to decryption.", key);
                }
            } else {
                Log.d("om", "get cipher(alias={}) failed: no cipher stored.", key);
            }
        } else {
            Log.d("om", "get cipher(alias={}) failed: empty key.", key);
        }

        // the password itself is never logged
        Log.d("om", "GetDBPassFromKeyChain(alias={}): {}", key, TextUtils.isEmpty(value) ? "" : "***");
        return value;
    }

    @Override
    public boolean RemoveDBPassFromKeyChain(final String key) {
        boolean value = false;
        if (!TextUtils.isEmpty(key)) {
            String cipher = prefs.getString(key, null);
            ArrayMap<String, String> map = parse(cipher);
            KeyProvider module = getCipherModule(map.get("a"));
            if (module != null) {
                // The preference entry is removed before the provider is called, so it is gone
                // even when the provider returns false.
                prefs.edit().remove(key).apply();
                value = module.remove(key);
            } else {
                Log.d("om", "get cipher(alias={}) failed: no module to decryption.", key);
            }
        } else {
            Log.d("om", "get cipher(alias={}) failed: empty key.", key);
        }

        Log.d("om", "RemoveDBPassFromKeyChain(alias={}): {}", key, value);
        return value;
    }

    @Override
    public boolean SetDBPassToKeyChain(String key, String passwd) {
        boolean value = false;
        if (!TextUtils.isEmpty(passwd)) {
            SecretKey secretKey = keyStoreModule.getSecretKey(key);
            if (secretKey != null) {
                ArrayMap<String, String> map = new ArrayMap<String, String>(0);
                // The provider's version is saved with the record so a later read builds the same
                // kind of provider.
                map.put("a", keyStoreModule.getVersion());
                try {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // No IV is supplied, so the cipher generates one; it is read back with getIV
                    // and stored beside the ciphertext for decryption.
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    map.put("b", Base64.encodeToString(cipher.getIV(), Base64.NO_PADDING | Base64.NO_WRAP));
                    byte[] encrypt = cipher.doFinal(passwd.getBytes("UTF-8"));
                    map.put("c", Base64.encodeToString(encrypt, Base64.NO_PADDING | Base64.NO_WRAP));
                    prefs.edit().putString(key, serialize(map)).apply();
                    value = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // the plain text is never logged
        Log.d("om", "SetDBPassToKeyChain(alias={}): {}", key, value);
        return value;
    }

    /**
     * Versions 100 and 101 map to PackageKeyProvider, and 200 and 201 map to
     * AndroidKeyStoreHelper. Any other version, including null, or a provider that throws while
     * being built, gives null.
     */
    public KeyProvider getCipherModule(String version) {
        KeyProvider module = null;
        if ("101".equals(version) || "100".equals(version)) {
            try {
                module = new PackageKeyProvider(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("201".equals(version) || "200".equals(version)) {
            try {
                module = new AndroidKeyStoreHelper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return module;
    }

    /**
     * Writes each pair as key=value followed by a comma, in map order. Example: {a:200, b:X, c:Y}
     * becomes a=200,b=X,c=Y,. Values must not contain ',' or '=', and unpadded Base64 output
     * contains neither.
     */
    public static String serialize(ArrayMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            sb.append(key).append("=");
            String value = map.get(key);
            sb.append(value).append(",");
        }
        return sb.toString();
    }

    /**
     * A null or empty text gives an empty map. split drops trailing empty strings, so the final
     * comma written by serialize adds no piece. Pieces without exactly two parts around '=' are
     * skipped.
     */
    public static ArrayMap<String, String> parse(String text) {
        ArrayMap<String, String> map = new ArrayMap<String, String>(0);
        if (!TextUtils.isEmpty(text)) {
            String[] pairs = text.split(",");
            if (pairs.length != 0) {
                for (String pair : pairs) {
                    String[] entry = pair.split("=");
                    if (entry.length == 2) {
                        map.put(entry[0], entry[1]);
                    }
                }
            }
        }
        return map;
    }
}
