/*
 * Handles the result of the add-file 2FA check for FilesFragment. A true result switches the
 * fragment's panel into its add-page state, while a false result or an error only logs.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AddFile2FaCallback implements ApiCallback {
    public final FilesFragment fragment;

    public AddFile2FaCallback(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a Boolean. A null result would throw when unboxed at the check below,
        // and a false one leaves every view as it is.
        Boolean bool = (Boolean) result;
        Log.i("files_fragment", "FilesFragment add file 2FA: onCompleted() called with: result = {}", bool);
        if (bool.booleanValue()) {
            View view;
            // The add-page container and close button appear, and the add-file and select buttons hide. Each view is skipped if null.
            if (this.fragment.addPageContainer != null) {
                this.fragment.addPageContainer.setVisibility(View.VISIBLE);
            }
            if (this.fragment.addFileButton != null) {
                this.fragment.addFileButton.setVisibility(View.GONE);
            }
            if (this.fragment.closePanelButton != null) {
                this.fragment.closePanelButton.setVisibility(View.VISIBLE);
            }
            if (this.fragment.selectButton != null) {
                view = this.fragment.selectButton;
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Errors are only logged, and the fragment's views are not touched.
        Log.e("files_fragment", "FilesFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errorCode), errorMsg);
    }
}
