/*
 * Second step of taking over file presenting: once the request to become presenter resolves, it
 * reports failure or switches the session to the chosen page. Each path checks the provider's
 * componentValid flag, and when the provider is no longer valid nothing is reported. On success
 * the page switch starts with a SharePageCallback built from this instance, which carries the
 * caller's callback and page forward.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class FilePresenterCallback implements Interactor.Callback {
    /**
     * May be null, in which case errors are only logged.
     */
    public final ApiCallback callback;
    public final BinderPage page;
    public final FilePresentingProviderImpl presenter;

    public FilePresenterCallback(FilePresentingProviderImpl filePresentingProviderImpl, ApiCallback apiCallback, BinderPage binderPage) {
        this.presenter = filePresentingProviderImpl;
        this.callback = apiCallback;
        this.page = binderPage;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String message) {
        ApiCallback apiCallback;
        // The raw code and message are only logged; the caller gets a fixed privilege-not-acquired
        // error instead.
        ErrorLogHelper.logError("Failed to get presenter and error code is ", code, ", error message is ", message, "FilePresentingProviderImpl");
        FilePresentingProviderImpl filePresentingProviderImpl = this.presenter;
        if (!filePresentingProviderImpl.componentValid || (apiCallback = this.callback) == null) {
            return;
        }
        apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_PRIVILEGE_NOT_ACQUIRED));
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        Log.i("FilePresentingProviderImpl", "force to be presenter successfully!");
        FilePresentingProviderImpl filePresentingProviderImpl = this.presenter;
        boolean componentValid = filePresentingProviderImpl.componentValid;
        if (componentValid) {
            if (componentValid) {
                // The switch outcome goes to SharePageCallback, which is given this
                // instance.
                filePresentingProviderImpl.sessionInteractor.switchToPage(this.page.getId(), new SharePageCallback(this));
                return;
            }
            ApiCallback apiCallback = this.callback;
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
        }
    }
}
