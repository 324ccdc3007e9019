/*
 * Links a page or file in attachment view to its binder's flow and relays flow activity changes to
 * the view. initialize wraps the entity's object id in a BinderObject and builds a binder
 * interactor for it. onViewCreate stores the view and fetches the flow, and FlowFetchCallback then
 * installs a flow interactor that reports back here. Created and deleted activities reach the view
 * only while it is attached. initialize must run before onViewCreate, or no fetch starts; cleanup
 * releases both interactors.
 */
package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;

import java.util.List;

public class PageProfilePresenterImpl implements PageProfileContract.Presenter,
        BinderFlowInteractor.OnBinderFlowCallback,
        BinderFlowInteractor.OnFlowActivityCallback {
    public EntityBase entity;
    public BinderObject binderObject;
    /**
     * Null before onViewCreate and after onViewDestroy; activity notifications that arrive in
     * either state are dropped.
     */
    public PageProfileContract.View view;

    public BinderInteractorImpl binderInteractor;
    /**
     * Assigned by FlowFetchCallback rather than by this class, and replaced on every successful
     * fetch.
     */
    public BinderFlowInteractorImpl flowInteractor;

    public PageProfilePresenterImpl() {
    }

    @Override
    public void initialize(EntityBase entity) {
        this.entity = entity;
        binderObject = new BinderObject();
        // The entity must not be null, because its object id is read here.
        binderObject.setObjectId(entity.getObjectId());
        binderInteractor = new BinderInteractorImpl(binderObject);
    }

    @Override
    public void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }
    }

    @Override
    public void onViewCreate(PageProfileContract.View view) {
        this.view = view;

        if (binderInteractor != null) {
            // Every call starts a new fetch, so a recreated view replaces the flow interactor once
            // that fetch succeeds.
            binderInteractor.fetchFlow(entity, new FlowFetchCallback(this));
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void onActivitiesCreated(List<BinderFeed> activities) {
        // Only created and deleted activities are forwarded; updated activities stop here.
        if (view != null) {
            view.notifyActivitiesCreated(activities);
        }
    }

    @Override
    public void onActivitiesUpdated(List<BinderFeed> activities) {

    }

    @Override
    public void onActivitiesDeleted(List<BinderFeed> activities) {
        if (view != null) {
            view.notifyActivitiesDeleted(activities);
        }
    }

    @Override
    public void onBinderFlowUpdated() {

    }

    @Override
    public void onBinderFlowDeleted() {

    }

    @Override
    public void onFlowAttachmentsCreated(List<FlowReference> flowReferences) {

    }

    @Override
    public void onFlowAttachmentsUpdated(List<FlowReference> flowReferences) {

    }

    @Override
    public void onFlowAttachmentsDeleted(List<FlowReference> flowReferences) {

    }

    @Override
    public void onFlowTodoUpdated() {

    }
}
