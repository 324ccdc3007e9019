/*
 * Copies board info from a response map into the chat presenter: the "tags" map becomes
 * featureSettings and "has_board_owner_delegate" becomes ownerDelegateFlag, while errors are
 * ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.Map;

public final class BoardInfoCallback implements Interactor.Callback {
    public final ChatPresenterImpl presenter;

    public BoardInfoCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The response must be a Map. Each key is checked on its own, so a missing key keeps the
     * presenter's earlier value.
     */
    public final void onCompleted(Object response) {
        Map map = (Map) response;
        if (map.containsKey("tags")) {
            this.presenter.featureSettings = (Map) map.get("tags");
        }
        if (map.containsKey("has_board_owner_delegate")) {
            this.presenter.ownerDelegateFlag = (Boolean) map.get("has_board_owner_delegate");
        }
    }

    public final void onError(int errorCode, String message) {
    }
}
