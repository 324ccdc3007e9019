/*
 * Takes the result of an agent subscription and passes it to the presenter's view. On completion
 * the agent list is shown; on error the list is cleared and the failure is logged. Progress is
 * hidden first in both paths, and the view is updated only when one is present.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.xeagent.XeAgentView;
import com.belrazo.util.Log;

import java.util.List;

public final class AgentsCallback implements Interactor.Callback {

    public final XeAgentPresenterImpl presenter;

    public AgentsCallback(XeAgentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object param) {

        // The cast comes before hideProgress, so a result that is not a List throws before
        // progress is hidden.
        List agents = (List) param;

        presenter.hideProgress();

        if (XeAgentPresenterImpl.peekView(presenter) != null) {
            ((XeAgentView) XeAgentPresenterImpl.obtainView(presenter)).setListItems(agents);
        }
    }

    @Override
    public void onError(int errorCode, String message) {

        presenter.hideProgress();

        if (XeAgentPresenterImpl.activeView(presenter) != null) {
            ((XeAgentView) XeAgentPresenterImpl.attachedView(presenter)).setListItems(null);
        }

        Log.e("h71", "Error when subscribeAgents: errorCode = {}, message = {}", errorCode, message);
    }
}
