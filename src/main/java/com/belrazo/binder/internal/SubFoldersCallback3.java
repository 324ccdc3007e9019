/*
 * Stores the subfolders returned by a subscription in the presenter's foldersRef. Errors are only
 * logged and leave the stored value as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFoldersCallback3 implements Interactor.Callback<List<BinderFolder>> {
    public final SelectPagePresenterImpl owner;

    public SubFoldersCallback3(SelectPagePresenterImpl selectPagePresenterImpl) {
        this.owner = selectPagePresenterImpl;
    }

    public void onCompleted(List<BinderFolder> list) {
        // Replaces the stored value outright, null included, instead of merging it with earlier
        // folders.
        this.owner.foldersRef.set(list);
    }

    public void onError(int errorCode, String message) {
        Log.e("tr0", "subscribeSubFolders(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
