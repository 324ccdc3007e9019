/*
 * Sets up the binder SDK for the app and passes the SDK's notifications on to the app as a
 * broadcast. Callers share one instance from getInstance. createBinderSDK must run before any
 * notification arrives, because it stores the Context that onNotification uses and registers this
 * object as the SDK's listener. cleanup tears down the SDK and the notification helper, and
 * createBinderSDK can then build a new SDK.
 */
package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.belrazo.binder.internal.SdkDbPassKeyChain;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.BizServerFactory;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public class RemoteServiceDelegate implements MxBinderSdk.OnNotificationListener {

    public Context context;

    public MxBinderSdk binderSdk;

    public BizServerFactory bizServerFactory;

    public static RemoteServiceDelegate instance = null;

    /**
     * The shared instance is created lazily. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static RemoteServiceDelegate getInstance() {
        if (instance == null) {
            synchronized (RemoteServiceDelegate.class) {
                if (instance == null) {
                    instance = new RemoteServiceDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK reference is dropped after its cleanup, so a repeat call skips it. The notification
     * helper is cleaned up even when no SDK was ever created.
     */
    public void cleanup() {
        Log.e("RemoteServiceDelegate", "cleanup");
        if (binderSdk != null) {
            binderSdk.cleanup();
            binderSdk = null;
        }
        MXNotificationHelper.cleanup();
    }

    public void createBinderSDK(Context ctx, BizServerFactory factory) {
        // Both fields are stored before the null check, so a null factory still overwrites earlier
        // values and leaves binderSdk as it was.
        context = ctx;
        bizServerFactory = factory;
        if (factory == null) {
            Log.e("RemoteServiceDelegate", "createBinderSDK: no BizServerFactory implementation!");
            return;
        }

        Flaggr.getInstance().initialize(context);

        BinderSdkConfig config = new BinderSdkConfig();
        // The app name is the provider user agent, a fixed build segment, the provider version
        // code, then the device model and OS release, all joined by slashes, e.g.
        // "Agent/<fixed>/120/Pixel 7/14".
        StringBuffer userAgent = new StringBuffer();
        if (bizServerFactory != null) {
            userAgent.append(bizServerFactory.getProvider().getUserAgent());
        }
        userAgent.append("/5.0.72.14082026/");
        if (bizServerFactory != null) {
            userAgent.append(bizServerFactory.getProvider().getVersionCode());
        }
        userAgent.append("/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
        config.appName = userAgent.toString();
        config.nativeLibraryDir = ctx.getApplicationInfo().nativeLibraryDir;
        config.cachePath = null;
        config.domainUrl = bizServerFactory.getProvider().getDomainUrl();
        config.domainWss = bizServerFactory.getProvider().getWssUrl();
        config.isSubscriptionDataOff = true;

        binderSdk = SdkFactory.getBinderSdk();
        binderSdk.init(config);
        binderSdk.setOnNotificationListener(this);

        // The SDK's database implementation is built on the same Context passed in here.
        binderSdk.setMxBinderSdbDbImpl(new SdkDbPassKeyChain(ctx));
    }

    public boolean isOnline() {
        return true;
    }

    @Override
    public void onNotification(Bundle data) {
        // Setting the package limits delivery to receivers inside this app.
        Intent intent = new Intent("com.belrazo.push.intent.RECEIVE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("belrazo", "");
        // The extras are copied after the marker, so a "belrazo" key in data replaces the empty
        // marker value.
        intent.putExtras(data);
        context.sendBroadcast(intent);
    }

}
