/*
 * Replaces the checklist presenter's templates with each list the subscription delivers. Errors
 * are ignored, so the previous templates stay in place.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class SubscribeCallback implements Interactor.Callback {
    public final FlowChecklistPresenterImpl presenter;

    public SubscribeCallback(FlowChecklistPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object response) {
        List templateVOs = (List) response;
        presenter.templates = templateVOs;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
