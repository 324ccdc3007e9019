/*
 * Handles the outcome of the add-file two-factor check for a meet fragment. A granted result opens
 * the fragment's file selector, and every other outcome is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

// add file callback
public final class AddFileCallback implements ApiCallback<Boolean> {
    public final AbsMeetFragment fragment;

    public AddFileCallback(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Boolean granted) {
        Log.i("AbsMeetFragment", "AbsMeetFragment add file 2FA: onCompleted() called with: result = {}", granted);
        // Boolean.TRUE.equals treats both false and null as not granted, so a null result never
        // unboxes and throws.
        if (Boolean.TRUE.equals(granted)) {
            this.fragment.showFileSelector();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("AbsMeetFragment", "AbsMeetFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
    }
}
