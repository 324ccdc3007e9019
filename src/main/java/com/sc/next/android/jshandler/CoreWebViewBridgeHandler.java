/*
 * Bridge handler for the core web view. Each JavaScript call is handed to its own
 * JsBridgeSuspendLambda coroutine, and initialize wires event-bus consumers, two of which restart
 * the hosting activity and pop navigation back to the core web view destination. Three shared
 * objects are resolved once in the constructor and held on the handler, which is passed into the
 * lambdas and consumers it creates.
 */
package com.sc.next.android.jshandler;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sc.next.android.audio.AudioEventConsumer;
import com.sc.next.android.ui.SCCoreWebViewFragment;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import coroutines.CoroutineLauncher;
import app.events.GlobalEventBus;
import app.contract.ConfigHolder;
import app.graph.AppGraph;
import app.graph.AppGraphHolder;
import graph.ConfigLazyHolder;
import kotlinx.coroutines.CoroutineExceptionHandler;
import zp.ProfileHolder;
import zp.ServiceLocator;
import fs.Intrinsics;
import scheduling.DispatcherHolder;
import app.secure.StringLookup;
import app.session.SessionCoroutineExceptionHandler;
import util.CloseUtils;

public final class CoreWebViewBridgeHandler implements BridgeHandler {
    public final BridgeInterface bridge;
    public final ProfileHolder appConfig;
    public final ConfigHolder userConfig;
    public final AppGraph sessionConfig;

    public CoreWebViewBridgeHandler(BridgeInterface bridge) {
        Intrinsics.f(bridge, StringLookup.get(1371));
        this.bridge = bridge;
        ProfileHolder.Companion.getClass();
        this.appConfig = ServiceLocator.getInstance();
        this.userConfig = (ConfigHolder) ConfigLazyHolder.lazy.getValue();
        AppGraph.Companion.getClass();
        this.sessionConfig = (AppGraph) AppGraphHolder.instance.getValue();
    }

    /**
     * When skip is true, nothing happens. Otherwise, if the activity is still attached and not
     * finishing, an intent for the activity's own class with CLEAR_TOP and SINGLE_TOP clears
     * anything above the existing instance and delivers the intent to it rather than creating a
     * new one.
     */
    public static void restartActivity(SCCoreWebViewFragment fragment, boolean skip) {
        if (!skip) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, activity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void handler(String action, String params, CallBackFunction callback) {
        Intrinsics.f(action, StringLookup.get(1372));
        Intrinsics.f(params, StringLookup.get(1373));
        Intrinsics.f(callback, StringLookup.get(1374));

        // Every call gets its own scope, built from a new Job plus a
        // SessionCoroutineExceptionHandler, so a failure in one bridge call goes to that handler
        // instead of cancelling other calls.
        CoroutineLauncher.launch(CoroutineLauncher.createScope(CloseUtils.combine(CoroutineLauncher.newJob(), new SessionCoroutineExceptionHandler(
                        CoroutineExceptionHandler.Key, 6))), DispatcherHolder.INSTANCE,
                null, new JsBridgeSuspendLambda(action, this, params,
                        callback), 2);
    }

    @Override
    public void initialize() {
        BridgeHandler.super.initialize();
        Fragment fragment = bridge.getHostFragment();
        // Consumers are registered only when the host is an SCCoreWebViewFragment, because the
        // visibility consumers need that fragment for both the restart and the navigation.
        if (fragment instanceof SCCoreWebViewFragment) {
            GlobalEventBus bus = GlobalEventBus.instance;
            SCCoreWebViewFragment coreFragment = (SCCoreWebViewFragment) fragment;
            bus.register(StringLookup.get(1375), new WebViewVisibilityConsumer(this, coreFragment, 0));
            bus.register(StringLookup.get(1376), new WebViewVisibilityConsumer(this, coreFragment, 1));
            bus.register(StringLookup.get(1377), new AudioEventConsumer(this, 3));
        }
    }
}
