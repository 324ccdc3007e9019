/*
 * Builds the default handler table: ten handlers, all built around the same BridgeInterface and
 * keyed by strings from StringLookup. Each call creates new handler instances.
 */
package com.sc.securewebview.jsbridge;

import app.bridge.CacheRequestHandler;

import com.sc.next.android.jshandler.NativeApiHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import appinfo.AppInfoHandler;

import app.inappbrowser.InAppBrowser;

import com.sc.next.android.jshandler.PermissionRequestHandler;

import files.FileHandler;

import wrapper.plugin.WrapperPlugin;

import app.bridge3.DownloadFileBridgeHandler;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.secure.StringLookup;

public final class DefaultBridgeHandlersKt {
    /**
     * Three entries are NativeApiHandler instances that differ only in their integer argument.
     * mapOf keeps the last value when two keys are equal, so the ten key strings must stay
     * distinct for all ten handlers to remain.
     */
    public static final Map<String, BridgeHandler> getDefaultBridgeHandlers(BridgeInterface bi) {
        Intrinsics.checkNotNullParameter(bi,
                StringLookup.lookup(1408));
        return MapsKt.mapOf(new Pair[] {
                new Pair(StringLookup.lookup(1409), new AppInfoHandler(bi)),
                new Pair(StringLookup.lookup(1410), new CacheRequestHandler(bi)),
                new Pair(StringLookup.lookup(1411), new NativeApiHandler(bi, 7)),
                new Pair(StringLookup.lookup(1412), new NativeApiHandler(bi, 5)),
                new Pair(StringLookup.lookup(1413), new PermissionRequestHandler(bi)),
                new Pair(StringLookup.lookup(1414), new NativeApiHandler(bi, 6)),
                new Pair(StringLookup.lookup(1415), new WrapperPlugin(bi)),
                new Pair(StringLookup.lookup(1416), new InAppBrowser(bi)),
                new Pair(StringLookup.lookup(1417), new FileHandler(bi)),
                new Pair(StringLookup.lookup(1418), new DownloadFileBridgeHandler(bi))
        });
    }
}
