/*
 * Callback for the bot fetch started in FlowDetailsPresenter.onBinderLoadSuccess: on completion it
 * casts the result to a list and passes it to the presenter's FlowDetailsView through reloadBots,
 * skipping this when no view is attached; errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.List;

public final class BotsLoadCallback5 implements Interactor.Callback {
    public final FlowDetailsPresenter presenter;

    public BotsLoadCallback5(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        if (FlowDetailsPresenter.viewOf(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.viewOf(this.presenter)).reloadBots(list);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
