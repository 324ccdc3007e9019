package com.belrazo.binder.ui.app;

public interface PermissionRationalChecker {

    boolean checkAndShowRequestPermissionRationale(String[] strArr, int[] iArr);
}
