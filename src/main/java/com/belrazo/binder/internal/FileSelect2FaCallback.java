/*
 * Handles the result of a two-factor check made before file selection in a files fragment. A true
 * result switches the fragment into selection mode, shows the selected-count text, updates the
 * adapter and selection state, and fades the flipper to its second child. A false result or an
 * error is only logged.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ViewAnimator;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class FileSelect2FaCallback implements ApiCallback<Boolean> {

    public final FilesFragment fragment;

    public FileSelect2FaCallback(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted(Boolean registered) {
        Log.i("files_fragment", "FilesFragment select file 2FA: onCompleted() called with: result = {}", registered);
        if (registered) {
            fragment.selectionMode = true;
            fragment.selectedNumText.setVisibility(View.VISIBLE);
            if (fragment.filesAdapter != null) {
                fragment.filesAdapter.setSelectionMode(true);
            }
            // Runs after selectionMode and the adapter flag are set, so the refreshed selection
            // state reflects selection mode.
            fragment.updateSelectionState();
            ViewAnimator flipper = fragment.flipper;
            if (flipper != null) {
                flipper.setInAnimation(fragment.getActivity(), R.anim.abc_fade_in);
                flipper.setOutAnimation(fragment.getActivity(), R.anim.abc_fade_out);
                // Child index 1 is the selection layout shown with the fade animations set just
                // above; a null flipper skips the switch but leaves selection mode on.
                flipper.setDisplayedChild(1);
            }
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("files_fragment", "FilesFragment select file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, message);
    }
}
