package com.sc.securewebview.jsbridge;

import app.bridge.CacheRequestHandler;

import com.sc.next.android.jshandler.NativeApiHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import appinfo.AppInfoHandler;

import app.collections.ArrayUtils2;

import app.inappbrowser.InAppBrowser;

import permissions.PermissionHandler;

import files.FileHandler;

import wrapper.plugin.WrapperPlugin;

import app.bridge3.DownloadFileBridgeHandler;

import pair.ButtonPair;

import app.secure.StringLookup;

public final class DefaultBridgeHandlersKt {
    /**
     * Builds a new map with new handler instances on each call, all bound to bi. The three
     * NativeApiHandler entries differ only in their int argument.
     */
    public static final Map<String, BridgeHandler> getDefaultBridgeHandlers(BridgeInterface bi) {
        Intrinsics.checkNotNullParameter(bi,
                StringLookup.lookup(1408));
        return ArrayUtils2.mapOf(new ButtonPair[] {
                new ButtonPair(StringLookup.lookup(1409), new AppInfoHandler(bi)),
                new ButtonPair(StringLookup.lookup(1410), new CacheRequestHandler(bi)),
                new ButtonPair(StringLookup.lookup(1411), new NativeApiHandler(bi, 7, false)),
                new ButtonPair(StringLookup.lookup(1412), new NativeApiHandler(bi, 5, false)),
                new ButtonPair(StringLookup.lookup(1413), new PermissionHandler(bi)),
                new ButtonPair(StringLookup.lookup(1414), new NativeApiHandler(bi, 6, false)),
                new ButtonPair(StringLookup.lookup(1415), new WrapperPlugin(bi)),
                new ButtonPair(StringLookup.lookup(1416), new InAppBrowser(bi)),
                new ButtonPair(StringLookup.lookup(1417), new FileHandler(bi)),
                new ButtonPair(StringLookup.lookup(1418), new DownloadFileBridgeHandler(bi))
        });
    }
}
