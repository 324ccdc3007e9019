/*
 * After a page is deleted, picks which page to show next and reports to the caller. If the
 * provider is no longer valid it reports success without further work. If no pages remain it stops
 * page sharing. Otherwise it switches to the page now at the deleted index, and PageSwitchCallback
 * reports that switch's result.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class PageDeleteCallback implements Interactor.Callback<Void> {
    /**
     * Called on every path without a null check, so it must be non-null.
     */
    public final ApiCallback callback;
    /**
     * Position of the deleted page, used to pick the page to show next.
     */
    public final int pageIndex;

    public final FilePresentingProviderImpl provider;

    public PageDeleteCallback(FilePresentingProviderImpl filePresentingProviderImpl, ApiCallback apiCallback, int pageIndex) {
        this.provider = filePresentingProviderImpl;
        this.callback = apiCallback;
        this.pageIndex = pageIndex;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
        // The interactor's code and message become the session error.
        this.callback.onFailed(SessionErrorImp.getError(code, error));
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        if (!this.provider.componentValid) {
            Log.e("FilePresentingProviderImpl", "mSessionInteractor is null after delete page!");
            this.callback.onCompleted(true);
            return;
        }
        List<EntityBase> allPages = this.provider.sessionInteractor.getAllPages();
        if (allPages.size() <= 0) {
            // stopPageSharing gets a null callback and is not waited on; success is reported at
            // once.
            this.provider.sessionInteractor.stopPageSharing(null);
            this.callback.onCompleted(true);
            return;
        }
        // Fall back to the last page when the deleted index is out of range
        EntityBase entityBase = allPages.size() <= this.pageIndex ? allPages.get(allPages.size() - 1) : allPages.get(this.pageIndex);
        this.provider.sessionInteractor.switchToPage(entityBase.getId(), new PageSwitchCallback(this));
    }
}
