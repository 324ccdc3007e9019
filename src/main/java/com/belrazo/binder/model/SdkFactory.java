/*
 * Loads the native core library at class initialization and holds one shared SDK in a volatile
 * field. createBinderSdk always builds, configures and publishes a fresh instance, while
 * getBinderSdk creates an unconfigured one only if none exists yet. Both lock on
 * MxBinderSdk.class.
 */
package com.belrazo.binder.model;

import com.belrazo.core.internal.NativeLogBridge;
import com.belrazo.core.internal.NativeLogForwarder;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.impl.MxBinderSdkImpl;
import com.belrazo.mxtracer.MXTracer;

public class SdkFactory {
    static {
        System.loadLibrary("mxisdkcore");
    }

    public volatile static MxBinderSdkImpl sdkInstance;

    public static MxBinderSdk createBinderSdk(BinderSdkConfig config) {
        synchronized (MxBinderSdk.class) {
            MxBinderSdkImpl impl = new MxBinderSdkImpl();

            // Setup native log hook
            MXTracer.setNativeLogListener(new NativeLogBridge());

            impl.init(config);
            sdkInstance = impl;
            return sdkInstance;
        }
    }

    public static MxBinderSdk getBinderSdk() {
        // Double-checked locking: the outer check skips the lock once the field is set, and the
        // inner check keeps two racing threads from both creating an instance.
        if (sdkInstance == null) {
            synchronized (MxBinderSdk.class) {
                if (sdkInstance == null) {
                    sdkInstance = new MxBinderSdkImpl();

                    // Setup native log hook
                    MXTracer.setNativeLogListener(new NativeLogForwarder());
                }
            }
        }

        return sdkInstance;
    }
}
