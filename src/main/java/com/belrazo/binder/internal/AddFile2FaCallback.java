package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * Handles the result of the 2FA check for adding a file.
 */
public final class AddFile2FaCallback implements ApiCallback {
    public final FilesFragment fragment;

    public AddFile2FaCallback(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public final void onCompleted(Object obj) {
        // The result must be a non-null Boolean; false leaves the panel unchanged.
        Boolean bool = (Boolean) obj;
        Log.i("files_fragment", "FilesFragment add file 2FA: onCompleted() called with: result = {}", bool);
        if (bool.booleanValue()) {
            View view;
            // Visibility 0 is VISIBLE and 8 is GONE: the add-page container and close button
            // appear, and the add-file and select buttons hide. Each view is skipped if null.
            if (this.fragment.addPageContainer != null) {
                this.fragment.addPageContainer.setVisibility(0);
            }
            if (this.fragment.addFileButton != null) {
                this.fragment.addFileButton.setVisibility(8);
            }
            if (this.fragment.closePanelButton != null) {
                this.fragment.closePanelButton.setVisibility(0);
            }
            if (this.fragment.selectButton != null) {
                view = this.fragment.selectButton;
                view.setVisibility(8);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("files_fragment", "FilesFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errorCode), errorMsg);
    }
}
