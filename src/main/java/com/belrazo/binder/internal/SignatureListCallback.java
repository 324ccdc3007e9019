/*
 * Scans a list of signature files. It moves owner.listOffset up to the newest updated time seen
 * and sets the owner's hasMoreFiles and hasMoreFolders flags. Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class SignatureListCallback implements Interactor.Callback<List<SignatureFile>> {
    public final BinderFilesPresenter owner;

    public SignatureListCallback(BinderFilesPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(List<SignatureFile> response) {
        if (response != null && !response.isEmpty()) {
            for (SignatureFile file : response) {
                // listOffset only ever increases, to the largest updated time among the files
                // scanned.
                if (file.getUpdatedTime() > owner.listOffset) {
                    owner.listOffset = file.getUpdatedTime();
                }

                // Any file whose status is not 10 sets hasMoreFiles.
                if (file.getSignStatus() != 10) {
                    owner.hasMoreFiles = true;
                }

                // Stop at the first file waiting for the current user's signature
                if (file.getSignStatus() == 20
                        && file.getCurrentSignee() != null
                        && file.getCurrentSignee().getActor().isMyself()) {
                    // Returning here skips the remaining files, so their updated times never reach
                    // listOffset.
                    owner.hasMoreFolders = true;
                    return;
                }
            }
        }
    }
    
    @Override
    public final void onError(int errorCode, String message) {
    }
}
