package com.belrazo.isdk.core;

/**
 * Stand-in for the native core's key-chain callback: where it keeps the password of its local
 * database (the app's SdkDbPassKeyChain implements it).
 */
public interface MxBinderSDKDB {
    String GetDBPassFromKeyChain(String key);

    boolean RemoveDBPassFromKeyChain(String key);

    boolean SetDBPassToKeyChain(String key, String passwd);
}
