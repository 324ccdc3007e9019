/*
 * Takes a board settings result as a string-keyed map and copies the owner-delegate flag and the
 * tags map onto the presenter of the given owner. Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.Map;

public final class BoardSettingsCallback implements Interactor.Callback {
    public BoardSettingsCallback(FolderBinderCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object result) {
        Map<String, Object> info = (Map<String, Object>) result;
        // Each key is checked first, so a result without it leaves the presenter's current value
        // unchanged.
        if (info.containsKey("has_board_owner_delegate")) {
            owner.presenter.ownerDelegated = (Boolean) info.get("has_board_owner_delegate");
        }
        if (info.containsKey("tags")) {
            owner.presenter.featureFlags = (Map) info.get("tags");
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    public final FolderBinderCallback2 owner;
}
