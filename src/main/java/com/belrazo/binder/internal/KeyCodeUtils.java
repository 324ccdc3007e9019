package com.belrazo.binder.internal;

public abstract class KeyCodeUtils {
    public static final int NO_KEY = 0;

    public static boolean isNavigationKey(int keyCode) {
        // True for exactly these four codes; every other code, NO_KEY included, gives false.
        switch (keyCode) {
            case 13:
            case 14:
            case 15:
            case 20:
                return true;
            default:
                return false;
        }
    }
}
