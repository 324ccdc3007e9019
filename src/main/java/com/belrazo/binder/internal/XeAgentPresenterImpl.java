/*
 * Presenter for an agent list screen. initialize hands itself to BusProvider, reads the current
 * user and creates an interactor that reports back to this presenter. onViewCreate shows progress
 * and subscribes to agents through an AgentsCallback. The interactor's created, deleted and
 * updated agent lists are then forwarded to the view while one is attached. cleanup hands itself
 * to BusProvider again, cleans up the interactor and clears the field.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.xeagent.XeAgentPresenter;
import com.belrazo.binder.ui.xeagent.XeAgentView;

import java.util.List;

public final class XeAgentPresenterImpl extends MvpPresenterBase<XeAgentView, Object> implements XeAgentPresenter,
        XeAgentInteractor.OnXeAgentCallback {
    public XeAgentInteractorImpl interactor;

    @Override
    public void cleanup() {
        super.cleanup();
        BusProvider.getInstance().f(this);
        if (interactor != null) {
            interactor.cleanup();
            // Clearing the field makes later onViewCreate or requestDownloadLink calls do nothing
            // instead of reaching a cleaned-up interactor.
            interactor = null;
        }
    }

    @Override
    public void initialize(Object object) {
        UserObject agent = (UserObject) object;
        BusProvider.getInstance().d(this);
        // initialize has to run before onViewCreate for the agent subscription to happen, because
        // the interactor is created only here.
        Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
        interactor = new XeAgentInteractorImpl();
        interactor.init(me, this);
    }

    @Override
    public void onAgentsCreated(List agents) {
        // The view is read once so the check and the call use the same reference. With no view
        // attached, the change is dropped rather than queued.
        XeAgentView view = this.mView;
        if (view != null) {
            view.notifyItemsAdded(agents);
        }
    }

    @Override
    public void onAgentsDeleted(List agents) {
        XeAgentView view = this.mView;
        if (view != null) {
            view.notifyItemsDeleted(agents);
        }
    }

    @Override
    public void onAgentsUpdated(List agents) {
        XeAgentView view = this.mView;
        if (view != null) {
            view.notifyItemsUpdated(agents);
        }
    }

    @Override
    public void onViewCreate(XeAgentView mvpView) {
        super.onViewCreate(mvpView);
        this.showProgress();
        if (interactor != null) {
            interactor.subscribeAgents(new AgentsCallback(this));
        }
    }

    @Override
    public void requestDownloadLink() {
        if (interactor != null) {
            String link = interactor.getAgentDownloadLink();
            XeAgentView view = this.mView;
            // The link is fetched even when no view is attached, and in that case it is discarded.
            if (view != null) {
                view.onShareDownloadLink(link);
            }
        }
    }

    /**
     * Each of these four static accessors returns the presenter's current view, which may be null.
     */
    public static MvpView activeView(XeAgentPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView attachedView(XeAgentPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView obtainView(XeAgentPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(XeAgentPresenterImpl presenter) {
        return presenter.mView;
    }
}
