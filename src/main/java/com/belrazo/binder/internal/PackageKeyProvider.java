package com.belrazo.binder.internal;

import android.content.Context;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class PackageKeyProvider implements KeyProvider {
    public final String packageName;

    public PackageKeyProvider(Context context) {
        packageName = context.getPackageName();
    }

    /**
     * Repeats the package name plus the given suffix until it has at least 16 characters,
     * then uses the first 16 bytes as the AES key.
     */
    @Override
    public final SecretKey getSecretKey(String s) {
        String keyString;
        for (keyString = packageName + s; keyString.length() < 16; keyString += keyString){}
        keyString = keyString.substring(0, 16);
        return new SecretKeySpec(keyString.getBytes(), "AES");
    }

    @Override
    public final String getVersion() {
        return "101";
    }

    @Override
    public final boolean remove(String s) {
        return true;
    }
}
