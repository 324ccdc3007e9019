package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Keeps the pager's sub-folder subscription open; the folders themselves are not used, a failure
 * is logged.
 */
public final class SubFoldersCallback implements Interactor.Callback<List<BinderFolder>> {

    @Override
    public void onCompleted(List<BinderFolder> folders) {
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("CorePagerPresenterImpl", "subscribeSubFolders(), errorCode={}, message={}", errorCode, message);
    }
}
