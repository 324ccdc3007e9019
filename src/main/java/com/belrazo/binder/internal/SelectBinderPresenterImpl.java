/*
 * Presents the binder chooser. It loads the user's binders when the view is created, can create a
 * new binder, and posts the chosen binder to the event bus as an ActionEvent. initialize must run
 * before onViewCreate, since loading and creating binders both use the interactor it makes.
 * Results come back through CreateBinderCallback and BinderListCallback, each built with this
 * presenter.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.chooser.binder.SelectBinderPresenter;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;

public final class SelectBinderPresenterImpl extends MvpPresenterBase<MvpView, Object> implements SelectBinderPresenter {
    public static final int NO_ID = 0;
    public UserBindersInteractorImpl userBindersInteractor;

    /**
     * This static accessor, like the others in this class, returns the presenter's mView as it
     * stands, so code outside the class can reach the view from a presenter reference.
     */
    public static MvpView getPresenterView(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView presenterView(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView currentView(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView attachedView(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView boundView(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public final void initialize(Object obj) {
        // No data is expected, and a cast to Void passes only for null.
        Void result = (Void) obj;
        BusProvider.getInstance().d(this);
        this.userBindersInteractor = new UserBindersInteractorImpl();
    }

    @Override
    public final void onViewCreate(MvpView view) {
        // The view has to be a SelectBinderView, or the cast throws ClassCastException. Progress
        // shows before the load starts.
        super.onViewCreate((SelectBinderView) view);
        ((SelectBinderView) this.mView).showProgress();
        loadBinders();
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        // Null-guarded, so a second cleanup skips the interactor it already released.
        if (this.userBindersInteractor != null) {
            this.userBindersInteractor.cleanup();
            this.userBindersInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void createBinder(String binderName) {
        showProgress();
        this.userBindersInteractor.createBinder(binderName, new CreateBinderCallback(this));
    }

    @Override
    public final void onBoardSelected(UserBinder binder, Bundle params) {
        // The action id comes from params, and Bundle.getInt gives 0 when "action_id" is missing.
        // The whole Bundle is attached as the event tag, so subscribers can read its other values.
        ActionEvent event = new ActionEvent(binder, params.getInt("action_id"));
        event.setTag(params);
        BusProvider.getInstance().c(event);
    }

    @Override
    public final void loadBinders() {
        this.userBindersInteractor.retrieveBinders(true, new BinderListCallback(this));
    }

    public static MvpView getView4(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView5(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnCompleted(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnError(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUpdate(SelectBinderPresenterImpl presenter) {
        return presenter.mView;
    }
}
