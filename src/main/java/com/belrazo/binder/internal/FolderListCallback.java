/*
 * Receives the result of listing a folder through the agent interactor and routes it to the
 * transfer presenter. On success the entry goes to the presenter's loadEntries. A failure goes to
 * the presenter's FileBrowserFragment2 callback and is dropped when that callback is null. For
 * error 40301, the cached password entry of a password-protected agent is replaced with a
 * disabled, time-stamped copy, then the passcode dialog is shown and the progress HUD dismissed
 * instead of reporting the failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.ui.common.MXProgressHUD;

public final class FolderListCallback implements XeAgentInteractor.OnListFolderCallback {
    public final XeAgentTransferAPI presenter;

    public FolderListCallback(XeAgentTransferAPI belrazoTransferApi) {
        this.presenter = belrazoTransferApi;
    }

    @Override // com.belrazo.binder.model.interactor.XeAgentInteractor.OnListFolderCallback
    public final void onListFolderRequestFailed(int errorCode, String message) {
        FileBrowserFragment2 fileBrowserFragment2 = this.presenter.callback;
        if (fileBrowserFragment2 != null) {
            // 40301: the agent's password is no longer accepted
            if (errorCode == 40301) {
                XeAgentTransferAPI belrazoTransferApi = this.presenter;
                PasswordCache passwordCache = belrazoTransferApi.agentPassport;
                if (PasswordCache.passwordCache != null) {
                    XeAgent xeAgent = passwordCache.agent;
                    if (xeAgent != null && xeAgent.isPasswordProtected()) {
                        InfoHolder findCacheEntry = passwordCache.findCacheEntry();
                        if (findCacheEntry != null) {
                            // The replacement keeps the old label and identifier, sets count to
                            // the current time in milliseconds and enabled to false; the old entry
                            // is removed first and the copy is added after it.
                            InfoHolder infoHolder = new InfoHolder();
                            infoHolder.label = findCacheEntry.label;
                            infoHolder.count = System.currentTimeMillis();
                            infoHolder.identifier = findCacheEntry.identifier;
                            infoHolder.enabled = false;
                            PasswordCache.passwordCache.remove(findCacheEntry);
                            PasswordCache.passwordCache.add(infoHolder);
                        }
                    }
                } else {
                    passwordCache.getClass();
                }
                // Runs whether or not a cached entry was found or replaced, so the passcode prompt
                // appears for every 40301 that reaches this branch.
                belrazoTransferApi.showPasscodeDialog();
                belrazoTransferApi.callback.getClass();
                MXProgressHUD.dismiss();
                return;
            }
            fileBrowserFragment2.onGetListFailed(message);
        }
    }

    @Override // com.belrazo.binder.model.interactor.XeAgentInteractor.OnListFolderCallback
    public final void onListFolderRequestSuccess(Entry entry) {
        this.presenter.loadEntries(entry);
    }
}
