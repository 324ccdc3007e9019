/*
 * Handles the result of listing an agent's root folder for a XeAgentTransferAPI. On success it
 * reloads entries; on failure it either prompts for the passcode again or passes the message to
 * the file browser. For error 40301, when the agent is password-protected, it replaces the cached
 * password entry with a copy stamped with the current time and marked disabled. It then shows the
 * passcode dialog and dismisses the progress HUD. Any other error code goes to
 * FileBrowserFragment2.onGetListFailed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.ui.common.MXProgressHUD;

public final class AgentRootFolderCallback implements XeAgentInteractor.OnListAgentRootFolderCallback {
    public final XeAgentTransferAPI owner;

    @Override
    public final void onListAgentRootFolderRequestSuccess(XeAgent xeAgent) {
        this.owner.loadEntries(null);
    }

    public AgentRootFolderCallback(XeAgentTransferAPI xeAgentTransferAPI) {
        this.owner = xeAgentTransferAPI;
    }

    @Override
    public final void onListAgentRootFolderRequestFailed(int errorCode, String message) {
        XeAgentTransferAPI xeAgentTransferAPI = this.owner;
        FileBrowserFragment2 fileBrowserFragment2 = xeAgentTransferAPI.callback;
        // With no browser callback attached, the failure is dropped, including the 40301 case.
        if (fileBrowserFragment2 != null) {
            if (errorCode == 40301) {
                PasswordCache passwordCache = xeAgentTransferAPI.agentPassport;
                if (PasswordCache.passwordCache != null) {
                    XeAgent xeAgent = passwordCache.agent;
                    if (xeAgent != null && xeAgent.isPasswordProtected()) {
                        InfoHolder findCacheEntry = passwordCache.findCacheEntry();
                        if (findCacheEntry != null) {
                            // The replacement keeps the label and identifier but sets count to the
                            // current time and enabled to false. Removing the old entry and adding
                            // the new one swaps it in the shared static list.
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
                // In the 40301 path the passcode prompt stands in for the error message, and the
                // return below keeps onGetListFailed from also running.
                xeAgentTransferAPI.showPasscodeDialog();
                xeAgentTransferAPI.callback.getClass();
                MXProgressHUD.dismiss();
                return;
            }
            fileBrowserFragment2.onGetListFailed(message);
        }
    }
}
