/*
 * Presenter for picking an existing checklist template in a binder flow. initialize registers it
 * on the event bus and, given a flow, creates and initialises a BinderFlowInteractorImpl.
 * onViewCreate then subscribes to that flow's checklist templates through ChecklistCallback3. A
 * chosen template is posted to the bus as an ActionEvent, and cleanup releases the interactor and
 * unregisters from the bus.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.ExistChecklistPresenter;
import com.belrazo.binder.ui.flow.ExistChecklistView;

public final class ExistChecklistPresenterImpl extends MvpPresenterBase<MvpView, Object> implements ExistChecklistPresenter {

    public BinderFlowInteractorImpl flowInteractor;
    public BinderFlow flow;

    @Override
    public final void cleanup() {
        super.cleanup();

        // The null check lets cleanup run after an initialize that had no flow.
        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }

        BusProvider.getInstance().unregister((Object) this);
    }

    @Override
    public final void initialize(Object object) {
        BinderFlow flow = (BinderFlow) object;
        BusProvider.getInstance().register((Object) this);
        // Bus registration has already happened at this point, so a null flow still leaves the
        // presenter registered, while flowInteractor stays null.
        if (flow == null) {
            return;
        } else {
            this.flow = flow;

            flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init(flow, null, null, null, null);
        }
    }

    @Override
    public final void onTemplateSelect(ChecklistTemplate template) {
        ActionEvent event = new ActionEvent(template, 196);
        BusProvider.getInstance().post(event);
    }

    @Override
    public final void onViewCreate(MvpView view) {
        ExistChecklistView checklistView = (ExistChecklistView) view;
        super.onViewCreate(checklistView);
        mView = checklistView;

        // Precondition: initialize must have received a non-null flow, because flowInteractor is
        // created only there.
        flowInteractor.subscribeChecklistTemplates(new ChecklistCallback3(this));
    }

    /**
     * Both static accessors return the same mView field.
     */
    public static MvpView accessMvpView(ExistChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView(ExistChecklistPresenterImpl presenter) {
        return presenter.mView;
    }
}
