package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.Map;

/**
 * Copies known settings onto the presenter; a missing key leaves the earlier value in place.
 */
public final class SettingsMapCallback implements Interactor.Callback {
    public final BinderPagerPresenter presenter;

    public SettingsMapCallback(BinderPagerPresenter binderpagerpresenter) {
        presenter = binderpagerpresenter;
    }

    @Override
    public final void onCompleted(Object obj) {
        obj = (Map)obj;
        // Values are cast directly, so a non-Boolean delegate flag or non-Map tags entry throws
        // ClassCastException.
        if(((Map) (obj)).containsKey("has_board_owner_delegate"))
            presenter.ownerHasDelegate = (Boolean)((Map) (obj)).get("has_board_owner_delegate");
        if(((Map) (obj)).containsKey("tags"))
            presenter.featureFlags = (Map)((Map) (obj)).get("tags");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
