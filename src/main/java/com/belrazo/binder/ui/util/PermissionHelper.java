/*
 * Requests runtime permissions from an Activity or a Fragment and forwards the result to an
 * optional PermissionRationalChecker. When checkAndRequestPermissions returns false, a request has
 * been started, and the caller later passes its result into onRequestPermissionsResult.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.app.PermissionRationalChecker;

public class PermissionHelper {

    public final PermissionRationalChecker rationalChecker;

    public PermissionHelper(@Nullable PermissionRationalChecker checker) {
        rationalChecker = checker;
    }

    /**
     * Returns true, without making a request, only when AndroidUtils.checkSelfPermission reports
     * false. requestCode comes back with the result of the request.
     */
    public boolean checkAndRequestPermissions(@NonNull Activity context, @NonNull String[] permissions, int requestCode) {
        if (AndroidUtils.checkSelfPermission(context, permissions)) {
            ActivityCompat.requestPermissions(context, permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requesting through the fragment routes the result to the fragment's own
     * onRequestPermissionsResult rather than the activity's.
     */
    public boolean checkAndRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
        if (AndroidUtils.checkSelfPermission(fragment.getContext(), permissions)) {
            fragment.requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * requestCode is not used. Without a checker, the result is always false.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (rationalChecker == null) {
            return false;
        }
        return rationalChecker.checkAndShowRequestPermissionRationale(permissions, grantResults);
    }
}
