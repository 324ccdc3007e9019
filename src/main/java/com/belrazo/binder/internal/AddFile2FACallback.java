/*
 * Handles the result of a two-factor check made before a file is added in a meeting: a true result
 * opens the fragment's file selector, and both completion and error are logged under the
 * fragment's tag.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AddFile2FACallback implements ApiCallback<Boolean> {
    public final AbsMeetFragment fragment;

    public AddFile2FACallback(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The file selector opens on completion only when the Boolean result is true. The result is
     * also logged.
     */
    @Override
    public final void onCompleted(Boolean result) {
        Log.i("AbsMeetFragment",
                "AbsMeetFragment add file 2FA: onCompleted() called with: result = {}", result);
        // Boolean.TRUE.equals treats a null result like false, so a null result neither opens the
        // selector nor throws on unboxing.
        if (Boolean.TRUE.equals(result)) {
            this.fragment.showFileSelector();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Errors are only logged; the selector stays closed and this callback shows the user
        // nothing.
        Log.e("AbsMeetFragment",
                "AbsMeetFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}",
                Integer.valueOf(errorCode), message);
    }
}
