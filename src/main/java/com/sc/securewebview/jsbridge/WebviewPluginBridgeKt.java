/*
 * Declares PLUGIN_BRIDGE as null and passes the class to StringLookup.loadStrings during class
 * initialization.
 */
package com.sc.securewebview.jsbridge;

import app.secure.StringLookup;

public final class WebviewPluginBridgeKt {
    public static final String PLUGIN_BRIDGE = null;

    static {
        StringLookup.loadStrings(WebviewPluginBridgeKt.class, 46);
    }
}
