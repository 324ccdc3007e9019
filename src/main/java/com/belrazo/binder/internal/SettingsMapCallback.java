/*
 * Copies two optional entries from a settings map into the binder pager presenter:
 * has_board_owner_delegate into ownerHasDelegate and tags into featureFlags. Absent keys leave the
 * fields unchanged, and errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.Map;

public final class SettingsMapCallback implements Interactor.Callback {
    public final BinderPagerPresenter presenter;

    public SettingsMapCallback(BinderPagerPresenter binderpagerpresenter) {
        presenter = binderpagerpresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (Map)result;
        if(((Map) (result)).containsKey("has_board_owner_delegate"))
            presenter.ownerHasDelegate = (Boolean)((Map) (result)).get("has_board_owner_delegate");
        if(((Map) (result)).containsKey("tags"))
            presenter.featureFlags = (Map)((Map) (result)).get("tags");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
