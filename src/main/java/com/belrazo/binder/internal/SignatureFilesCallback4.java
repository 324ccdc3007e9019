/*
 * Forwards signature file create, delete and update events to a repository change listener. Each
 * raw list is wrapped with SignFileRepoImpl.wrapSignFiles first, and its size is logged. The
 * repository passed to the constructor is not kept.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.impl.SignFileRepoImpl;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.util.Log;

import java.util.List;

public final class SignatureFilesCallback4 implements BinderFileFolderInteractor.OnSignatureFileCallback {
    public final BaseRepo.OnRepoChangedListener listener;

    public SignatureFilesCallback4(SignFileRepoImpl self, BaseRepo.OnRepoChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSignatureFilesCreated(List results) {
        // The size is logged before the listener check, so results must be non-null even when no
        // listener is set; the same holds in the two methods below.
        Log.i("SignFileRepoImpl", "onSignatureFilesCreated() with size = {}", results.size());
        if (listener != null) {
            listener.onCreated(SignFileRepoImpl.wrapSignFiles(results));
        }
    }

    @Override
    public final void onSignatureFilesDeleted(List results) {
        Log.i("SignFileRepoImpl", "onSignatureFilesDeleted() with size = {}", results.size());
        if (listener != null) {
            listener.onDeleted(SignFileRepoImpl.wrapSignFiles(results));
        }
    }

    @Override
    public final void onSignatureFilesUpdated(List results) {
        Log.i("SignFileRepoImpl", "onSignatureFilesUpdated() with size = {}", results.size());
        if (listener != null) {
            listener.onUpdated(SignFileRepoImpl.wrapSignFiles(results));
        }
    }
}
