/*
 * When the file menu dialog closes, clears the fragment's fileMenuDialog and selectedSignFile
 * references so neither outlives the dismissed dialog.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

import com.belrazo.binder.ui.files2.FilesFragment;

public final class DismissClearListener implements DialogInterface.OnDismissListener {
    public final FilesFragment fragment;

    public DismissClearListener(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.fileMenuDialog = null;
        this.fragment.selectedSignFile =null;
    }
}
