package com.belrazo.isdk.network;

import com.belrazo.isdk.MxBinderSdk;

import java.util.Observable;

/**
 * Tells its observers (the binder SDK) each time the device's network type changes.
 */
public class NetworkNotifier extends Observable {
    private static final NetworkNotifier INSTANCE = new NetworkNotifier();

    private MxBinderSdk.NetworkType networkType;

    public static NetworkNotifier getInstance() {
        return INSTANCE;
    }

    public void setNetworkType(MxBinderSdk.NetworkType type) {
        if (type != networkType) {
            networkType = type;
            setChanged();
            notifyObservers(type);
        }
    }

    public MxBinderSdk.NetworkType getNetworkType() {
        return networkType;
    }
}
