/*
 * Holds string constants for the bridge in a singleton. The fields are declared null, and the
 * static initializer passes the class to StringLookup.loadStrings before creating INSTANCE.
 */
package com.sc.securewebview.jsbridge;

import app.secure.StringLookup;

public final class SecureConstants {
    public static final String BRIDGE_METHOD_NOT_FOUND = null;
    public static final String JAVASCRIPT_STR = null;
    public static final SecureConstants INSTANCE;
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = null;
    public static final String UNDERLINE_STR = null;

    private SecureConstants() {
    }

    static {
        StringLookup.loadStrings(SecureConstants.class, 28);

        INSTANCE = new SecureConstants();
    }
}
