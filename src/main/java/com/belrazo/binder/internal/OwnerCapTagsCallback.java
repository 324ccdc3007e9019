package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.Map;

/**
 * A implementation of {@link Interactor.Callback}. It updates {@link FlowDetailsPresenter#loaded} and {@link
 * FlowDetailsPresenter#settings} with the results and notifies {@link FlowDetailsView} to update the
 * owner cap tags section with them.
 */
public final class OwnerCapTagsCallback implements Interactor.Callback {

    /**
     * Presenter whose fields are overwritten and whose view is refreshed when the result arrives.
     */
    public final FlowDetailsPresenter presenter;

    public OwnerCapTagsCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object param) {
        // The result is expected to be a map; a key that is absent leaves the matching presenter
        // field at its previous value.
        Map<String, Object> map = (Map<String, Object>) param;
        if (map.containsKey("has_board_owner_delegate")) {
            presenter.loaded = (Boolean) map.get("has_board_owner_delegate");
        }
        if (map.containsKey("tags")) {
            presenter.settings = (Map<String, String>) map.get("tags");
        }

        // The view may already be gone when the result arrives; the refresh is skipped then.
        if (FlowDetailsPresenter.getViewRef(presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getView(presenter)).updateOwnerCapTags();
        }
    }

    /**
     * Errors leave the presenter fields and the view as they were.
     */
    @Override
    public final void onError(int errorCode, String message) {}
}
