/*
 * Connects web bridge handlers to a host Fragment's activity-result machinery. It registers five
 * ActivityResultLaunchers on the fragment: permissions, generic activity, take picture, select
 * media and crop. Each launch carries a RequestContract that holds the calling BridgeHandler and
 * request code. Results come back through static callbacks, which hand them to the handler stored
 * in the ResultContract and skip request code -1. Launchers are registered in the constructor and
 * again whenever setHostFragment installs a fragment. Without a fragment every launcher is null
 * and the launch methods do nothing. getContext prefers the attached fragment's context and falls
 * back to the web view's.
 */
package com.sc.securewebview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.permission.BridgeActivityResultContract;
import com.sc.securewebview.jsbridge.permission.BridgeCropPictureResultContract;
import com.sc.securewebview.jsbridge.permission.BridgePermissionResultContract;
import com.sc.securewebview.jsbridge.permission.BridgeSelectPhotoResultContract;
import com.sc.securewebview.jsbridge.permission.BridgeTakePictureResultContract;
import com.sc.securewebview.jsbridge.permission.RequestContract;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.ArraysKt;
import app.secure.StringLookup;

/**
 * BridgeInterface的实现类 用于实现一些与Activity，Permission交互方法
 */
@SuppressLint("all")
public final class BridgeInterfaceImpl implements BridgeInterface {
    /**
     * Host fragment that owns the launchers. It may be null from construction, and the lifecycle
     * observer clears it when that fragment is destroyed. hasPermission reads it directly, while
     * getContext reads it through getHostFragment.
     */
    private Fragment fragment;
    /**
     * Each launcher is null when no fragment was present at registration. Every launch method
     * checks for null and otherwise does nothing, so the bridge handler then never gets a result.
     */
    private ActivityResultLauncher activityLauncher;
    private ActivityResultLauncher cropPictureLauncher;
    private ActivityResultLauncher permissionLauncher;
    private ActivityResultLauncher selectPhotoLauncher;
    private ActivityResultLauncher takePictureLauncher;
    /**
     * Executor handed to handlers through getThreadPool. setThreadPool replaces it and does not
     * shut down the previous one.
     */
    private ExecutorService threadPool;
    private final SecureWebView hostWebView;

    public BridgeInterfaceImpl(
            Fragment fragment, SecureWebView hostWebView,
            ExecutorService threadPool) {
        Intrinsics.checkNotNullParameter(hostWebView,
                StringLookup.lookup(2090));
        Intrinsics.checkNotNullParameter(threadPool,
                StringLookup.lookup(2091));
        this.fragment = fragment;
        this.hostWebView = hostWebView;
        this.threadPool = threadPool;
        // Registration runs here so that a fragment passed in has its launchers ready. AndroidX
        // requires registerForActivityResult to run before the fragment reaches CREATED, so the
        // instance has to be built early in that fragment's life.
        registerActivityLauncherCallBack$securewebview_release();
    }

    public BridgeInterfaceImpl(
            Fragment fragment, SecureWebView hostWebView,
            ExecutorService threadPool, int mask,
            DefaultConstructorMarker marker) {
        // mask picks defaults: bit 1 replaces fragment with null and bit 4 replaces threadPool
        // with a new cached pool. Bit 2 is not checked, so hostWebView is always taken as given.
        // Example: mask 5 gives a null fragment and a fresh pool, so all five launchers end up
        // null.
        this((mask & 1) != 0 ? null : fragment, hostWebView,
                (mask & 4) != 0 ? Executors.newCachedThreadPool() : threadPool);
    }

    private final void requestPermissions(
            BridgeHandler handler, int requestCode,
            String[] permissions) {
        // The launcher is read once into a local. With no registered launcher the request is
        // dropped and handler.onRequestPermissionsResult is never called.
        ActivityResultLauncher resultLauncher = permissionLauncher;
        if (resultLauncher != null) {
            resultLauncher.launch(new RequestContract(
                    handler, requestCode, permissions),
                    null);
        }
    }

    /**
     * Registers all five launchers against the current fragment, pairing each result contract with
     * the static callback that routes its result; without a fragment each field is set to null
     * instead. setHostFragment calls this again, which overwrites the fields with launchers from
     * the new fragment.
     */
    public final void registerActivityLauncherCallBack$securewebview_release() {
        Fragment fragment;

        fragment = this.fragment;
        if (fragment != null) {
            BridgePermissionResultContract permissionResultContract =
                    new BridgePermissionResultContract();
            permissionLauncher = fragment.registerForActivityResult(
                    permissionResultContract, BridgeInterfaceImpl::handlePermissionResult);
        } else {
            permissionLauncher = null;
        }

        fragment = this.fragment;
        if (fragment != null) {
            BridgeActivityResultContract activityResultContract =
                    new BridgeActivityResultContract();
            activityLauncher = fragment.registerForActivityResult(
                    activityResultContract, BridgeInterfaceImpl::handleActivityResult);
        } else {
            activityLauncher = null;
        }

        fragment = this.fragment;
        if (fragment != null) {
            BridgeTakePictureResultContract pictureResultContract = new
                    BridgeTakePictureResultContract();
            takePictureLauncher = fragment.registerForActivityResult(
                    pictureResultContract,
                    BridgeInterfaceImpl::handleTakePictureResult);
        } else {
            takePictureLauncher = null;
        }

        fragment = this.fragment;
        if (fragment != null) {
            BridgeSelectPhotoResultContract photoResultContract = new
                    BridgeSelectPhotoResultContract();
            selectPhotoLauncher = fragment.registerForActivityResult(
                    photoResultContract,
                    BridgeInterfaceImpl::handleSelectPhotoResult);
        } else {
            selectPhotoLauncher = null;
        }

        fragment = this.fragment;
        if (fragment != null) {
            BridgeCropPictureResultContract cropPictureResultContract = new
                    BridgeCropPictureResultContract();
            cropPictureLauncher = fragment.registerForActivityResult(
                    cropPictureResultContract,
                    BridgeInterfaceImpl::handleCropPictureResult);
        } else {
            cropPictureLauncher = null;
        }
    }

    /**
     * All five launchers are unregistered here.
     */
    @Override
    public void unregisterLauncherCallBack() {
        // Launchers that were never registered are skipped. The fields keep their references
        // afterwards; only a new registration assigns fresh launchers.
        ActivityResultLauncher launcher;
        launcher = permissionLauncher;
        if (launcher != null) {
            launcher.unregister();
        }

        launcher = activityLauncher;
        if (launcher != null) {
            launcher.unregister();
        }

        launcher = takePictureLauncher;
        if (launcher != null) {
            launcher.unregister();
        }

        launcher = selectPhotoLauncher;
        if (launcher != null) {
            launcher.unregister();
        }

        launcher = cropPictureLauncher;
        if (launcher != null) {
            launcher.unregister();
        }
    }

    @Override
    public void cropPhoto(BridgeHandler bridgeHandler, Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(bridgeHandler,
                StringLookup.lookup(2098));
        Intrinsics.checkNotNullParameter(intent,
                StringLookup.lookup(2099));
        // The RequestContract carries the handler and request code so the crop callback can route
        // the result back. No launch options are passed.
        ActivityResultLauncher launcher = cropPictureLauncher;
        if (launcher != null) {
            launcher.launch(new RequestContract<>(
                            bridgeHandler, requestCode, intent),
                    null);
        }
    }

    @Override
    public Context getContext() {
        Fragment fragment = getHostFragment();

        // The fragment's context is used only while the fragment is added and returns a non-null
        // context. Otherwise, for example after the fragment detaches, the web view's context is
        // returned.
        if (fragment != null) {
            Fragment addedFragment = fragment.isAdded() ? fragment : null;
            if (addedFragment != null) {
                Context fragmentContext = addedFragment.getContext();
                if (fragmentContext != null)
                    return fragmentContext;
            }
        }

        // 返回h5容器的Context
        Context context = this.getHostWebView().getContext();
        Intrinsics.checkNotNullExpressionValue(context,
                StringLookup.lookup(2100));
        return context;
    }

    @Override
    public Fragment getHostFragment() {
        return fragment;
    }

    @Override
    public SecureWebView getHostWebView() {
        return hostWebView;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public boolean hasPermission(String... array) {
        Intrinsics.checkNotNullParameter(array,
                StringLookup.lookup(2101));

        // Every permission must be granted for true. A missing fragment or activity returns false,
        // but only once the loop runs, so an empty array returns true. Example: with two
        // permissions where the second is denied, the method returns false on the second pass.
        for (String permission : array) {
            Fragment fragment = this.fragment;
            if (fragment == null) {
                return false;
            }

            android.app.Activity activity = fragment.getActivity();
            if (activity == null) {
                return false;
            }

            // The check runs against the fragment's host activity, not the web view's context.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void requestPermission(BridgeHandler bridgeHandler, int requestCode,
                                  String... permissionStrs) {
        Intrinsics.checkNotNullParameter(bridgeHandler,
                StringLookup.lookup(2102));
        Intrinsics.checkNotNullParameter(permissionStrs,
                StringLookup.lookup(2103));

        // The varargs are copied into a fresh String array before launching.
        requestPermissions(bridgeHandler, requestCode,
                ArraysKt.toList(permissionStrs).toArray(new String[0]));
    }

    @Override
    public void selectMediaContent(BridgeHandler bridgeHandler,
                                   int requestCode, String mediaType) {
        Intrinsics.checkNotNullParameter(bridgeHandler,
                StringLookup.lookup(2104));
        Intrinsics.checkNotNullParameter(mediaType,
                StringLookup.lookup(2105));
        // mediaType is the payload the select-media contract receives; the result comes back
        // through onActivityResult.
        ActivityResultLauncher launcher = selectPhotoLauncher;
        if (launcher != null) {
            launcher.launch(new RequestContract<>(
                            bridgeHandler, requestCode, mediaType),
                    null);
        }
    }

    @Override
    public void setHostFragment(Fragment hostFragment) {
        Intrinsics.checkNotNullParameter(hostFragment,
                StringLookup.lookup(2106));

        // Launchers are re-registered on the new fragment before the observer is added, so later
        // launch calls go through that fragment.
        fragment = hostFragment;
        registerActivityLauncherCallBack$securewebview_release();

        // 注册声明周期监听
        hostFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // Only onDestroy does anything; the other overrides call the interface defaults.
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner,
                        StringLookup.lookup(1073));
                // The comparison keeps a destroyed older fragment from clearing a newer one set by
                // a later setHostFragment call. The launcher fields are left as they are.
                if (fragment == hostFragment) {
                    fragment = null;
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    public void setThreadPool(ExecutorService threadPool) {
        Intrinsics.checkNotNullParameter(threadPool,
                StringLookup.lookup(2107));
        this.threadPool = threadPool;
    }

    @Override
    public void startActivityForResult(BridgeHandler bridgeHandler,
                                       Intent intent,
                                       int requestCode,
                                       ActivityOptionsCompat compat) {
        Intrinsics.checkNotNullParameter(bridgeHandler,
                StringLookup.lookup(2108));
        Intrinsics.checkNotNullParameter(intent,
                StringLookup.lookup(2109));
        // Only this launch passes ActivityOptionsCompat through; the other launch methods pass
        // null.
        ActivityResultLauncher launcher = activityLauncher;
        if (launcher != null) {
            launcher.launch(new RequestContract<>(
                            bridgeHandler, requestCode, intent), compat);
        }
    }

    @Override
    public void takePicture(BridgeHandler bridgeHandler, int requestCode,
                            Uri uri) {
        Intrinsics.checkNotNullParameter(bridgeHandler,
                StringLookup.lookup(2110));
        Intrinsics.checkNotNullParameter(uri,
                StringLookup.lookup(2111));
        // The Uri is the payload handed to the take-picture contract.
        ActivityResultLauncher launcher = takePictureLauncher;
        if (launcher != null) {
            launcher.launch(new RequestContract<>(
                    bridgeHandler, requestCode, uri),
                    null);
        }
    }

    /**
     * Results with request code -1 are dropped, and so are results whose handler is null.
     * Permission results go to onRequestPermissionsResult, while the four callbacks below forward
     * to onActivityResult.
     */
    private static void handlePermissionResult(ResultContract result) {
        Intrinsics.checkNotNullParameter(result,
                StringLookup.lookup(2093));
        if (result.getRequestCode() != -1) {
            BridgeHandler handler = result.getHandler();
            if (handler != null) {
                handler.onRequestPermissionsResult(result);
            }
        }
    }

    /**
     * Same filtering as the permission callback, but the result goes to onActivityResult.
     */
    private static void handleActivityResult(ResultContract result) {
        Intrinsics.checkNotNullParameter(result,
                StringLookup.lookup(2094));
        if (result.getRequestCode() != -1) {
            BridgeHandler bridgeHandler = result.getHandler();
            if (bridgeHandler != null) {
                bridgeHandler.onActivityResult(result);
            }
        }
    }

    private static void handleTakePictureResult(ResultContract result) {
        Intrinsics.checkNotNullParameter(result,
                StringLookup.lookup(2095));
        if (result.getRequestCode() != -1) {
            BridgeHandler bridgeHandler = result.getHandler();
            if (bridgeHandler != null) {
                bridgeHandler.onActivityResult(result);
            }
        }
    }

    private static void handleSelectPhotoResult(ResultContract result) {
        Intrinsics.checkNotNullParameter(result,
                StringLookup.lookup(2096));
        if (result.getRequestCode() != -1) {
            BridgeHandler bridgeHandler = result.getHandler();
            if (bridgeHandler != null) {
                bridgeHandler.onActivityResult(result);
            }
        }
    }

    private static void handleCropPictureResult(ResultContract result) {
        Intrinsics.checkNotNullParameter(result,
                StringLookup.lookup(2097));
        if (result.getRequestCode() != -1) {
            BridgeHandler bridgeHandler = result.getHandler();
            if (bridgeHandler != null) {
                bridgeHandler.onActivityResult(result);
            }
        }
    }
}
