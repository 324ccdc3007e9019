package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;

import java.util.List;

public final class TodoPresenter extends MvpPresenterBase implements TodoProfileInteractor.OnTodoProfileCallback, BinderFlowInteractor.OnBinderFlowCallback {
    public static final int NONE = 0;
    public TodoProfileInteractorImpl todoInteractor;
    public BinderTodo todo;
    public BinderFlow flow;
    public BinderFlowInteractorImpl flowInteractor;

    /**
     * Each of these static accessors returns the presenter's current mView; they differ only in
     * name.
     */
    public static MvpView viewOf(TodoPresenter todoPresenter) {
        return todoPresenter.mView;
    }

    public static MvpView viewFor(TodoPresenter todoPresenter) {
        return todoPresenter.mView;
    }

    public static MvpView attachedViewOf(TodoPresenter todoPresenter) {
        return todoPresenter.mView;
    }

    public static MvpView currentViewOf(TodoPresenter todoPresenter) {
        return todoPresenter.mView;
    }

    public final void reloadReferences() {
        if (this.flow != null) {
            BinderFlowInteractorImpl binderFlowInteractorImpl = this.flowInteractor;
            if (binderFlowInteractorImpl != null) {
                // Each reload passes a new callback object bound to this presenter.
                binderFlowInteractorImpl.subscribeReferences(new FlowReferenceCallback(this));
                return;
            }
            return;
        }
        TodoProfileInteractorImpl todoProfileInteractorImpl = this.todoInteractor;
        if (todoProfileInteractorImpl != null) {
            todoProfileInteractorImpl.subscribeReferences(new TodoAttachmentsCallback(this));
        }
    }

    /**
     * The interactor fields are nulled after cleanup, so later reloads do nothing until initialize
     * runs again.
     */
    @Override
    public final void cleanup() {
        super.cleanup();
        TodoProfileInteractorImpl todoProfileInteractorImpl = this.todoInteractor;
        if (todoProfileInteractorImpl != null) {
            todoProfileInteractorImpl.cleanup();
            this.todoInteractor = null;
        }
        BinderFlowInteractorImpl binderFlowInteractorImpl = this.flowInteractor;
        if (binderFlowInteractorImpl != null) {
            binderFlowInteractorImpl.cleanup();
            this.flowInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    /**
     * Casts to AbsTodo first, so an argument of any other type throws ClassCastException.
     */
    @Override
    public final void initialize(Object obj) {
        initialize((AbsTodo) obj);
    }

    public final void initialize(EntityBase entity) {
        AbsTodo absTodo = (AbsTodo) entity;
        if (absTodo instanceof BinderFlow) {
            BinderFlow binderFlow = (BinderFlow) absTodo;
            this.flow = binderFlow;
            // The earlier flow interactor is cleaned up before it is replaced, so two never stay
            // active together.
            if (this.flowInteractor != null) {
                this.flowInteractor.cleanup();
            }
            BinderFlowInteractorImpl binderFlowInteractorImpl = new BinderFlowInteractorImpl();
            this.flowInteractor = binderFlowInteractorImpl;
            binderFlowInteractorImpl.init(binderFlow, this, null, null, null);
        } else if (absTodo instanceof BinderTodo) {
            this.todo = (BinderTodo) absTodo;
            TodoProfileInteractorImpl todoProfileInteractorImpl = this.todoInteractor;
            if (todoProfileInteractorImpl != null) {
                todoProfileInteractorImpl.cleanup();
            }
            TodoProfileInteractorImpl todoProfileInteractorImpl2 = new TodoProfileInteractorImpl();
            this.todoInteractor = todoProfileInteractorImpl2;
            todoProfileInteractorImpl2.init(this.todo, this);
        }
        // Runs for both branches, and also when the entity is neither kind.
        BusProvider.getInstance().d(this);
    }

    @Override
    public final void onActivitiesCreated(List activityList) {
    }

    @Override
    public final void onActivitiesDeleted(List activityList) {
    }

    @Override
    public final void onActivitiesUpdated(List activityList) {
    }

    /**
     * Any attachment change, whatever the list size, re-subscribes references instead of patching
     * the view.
     */
    @Override
    public final void onAttachmentsCreated(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onAttachmentsDeleted(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onAttachmentsUpdated(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onBinderFlowDeleted() {
    }

    @Override
    public final void onBinderFlowUpdated() {
    }

    @Override
    public final void onCommentsCreated(List commentList) {
    }

    @Override
    public final void onCommentsDeleted(List commentList) {
    }

    @Override
    public final void onCommentsUpdated(List commentList) {
    }

    @Override
    public final void onFlowAttachmentsCreated(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onFlowAttachmentsDeleted(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onFlowAttachmentsUpdated(List attachmentList) {
        reloadReferences();
    }

    @Override
    public final void onFlowTodoUpdated() {
    }

    /**
     * Receives events from the bus. Only an ActionEvent with id 197 triggers a reload, and all
     * other ids are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        if (actionEvent.getId() == 197) {
            reloadReferences();
        }
    }

    @Override
    public final void onTodoDeleted() {
    }

    @Override
    public final void onTodoReminderUpdated() {
    }

    @Override
    public final void onTodoUpdated() {
    }

    @Override
    public final void onViewCreate(MvpView onViewCreated) {
        super.onViewCreate((TodoAttachmentsView) onViewCreated);
        reloadReferences();
    }

    public final void onAttachmentsViewCreate(TodoAttachmentsFragment todoAttachmentsFragment) {
        super.onViewCreate(todoAttachmentsFragment);
        reloadReferences();
    }

    /**
     * Four more accessors with the same body as those above, each returning mView.
     */
    public static MvpView getAttachmentsView(TodoPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getFlowInteractorView(TodoPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getFlowView(TodoPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getProfileView(TodoPresenter presenter) {
        return presenter.mView;
    }
}
