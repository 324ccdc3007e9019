/*
 * Supplies import_, which wraps a script between two fixed lookup fragments.
 * StringLookup.initClass runs for this class when it loads, before import_ can be called.
 */
package com.sc.securewebview.jsbridge.js_content;

import lang.Checks;

import org.jetbrains.annotations.NotNull;

import app.secure.StringLookup;

public final class SecureWebViewBaseJSContentKt {

    @NotNull
    public static final String JS_CordovaSupport = null;

    @NotNull
    public static final String JS_SCBridge = null;

    static {
        StringLookup.initClass(SecureWebViewBaseJSContentKt.class, 25);
    }

    /**
     * Wraps script between two fixed lookup pieces. script must be non-null.
     */
    @NotNull
    public static final String import_(@NotNull String script) {
        // A null script fails this check before any concatenation happens.
        Checks.checkParameter(script, StringLookup.lookup(2060));
        return StringLookup.lookup(2061) + script + StringLookup.lookup(2062);
    }
}
