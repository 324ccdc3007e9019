/*
 * Loads the binders shared with one user and pushes them to an attached view. initialize creates
 * the interactor for the user, and onViewCreate stores the view and starts the fetch.
 * SharedBindersCallback later delivers the results to the view, unless onViewDestroy has cleared
 * it.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;

public final class SharedBindersPresenter implements SharedBindersContract.Presenter {

    public final static int DEFAULT_MODE = 0;

    // Interact with the model layer.
    public MemberProfileInteractorImpl interactor;

    // User object of this profile.
    public UserObject user;

    // Attached view: SharedBindersFragment
    public SharedBindersContract.View view;

    public SharedBindersPresenter() {
        // Nothing to do
    }

    /* Presenter lifecycle implementation */
    @Override
    public void initialize(Object data) {
        this.user = (UserObject) data;
        this.interactor = new MemberProfileInteractorImpl();
        // The interactor is bound to the SDK instance from SdkFactory and to this user, which may
        // be null.
        this.interactor.init(SdkFactory.getBinderSdk(), this.user);
    }

    @Override
    public void cleanup() {
        if (this.interactor != null) {
            this.interactor.cleanup();
            // Nulling the field makes a second cleanup call do nothing, and makes a later
            // onViewCreate throw.
            this.interactor = null;
        }
    }

    @Override
    public void onViewCreate(MvpView view){
        // The view is stored before the interactor check, so it remains set even if that check
        // throws.
        this.view = (SharedBindersContract.View)view;
        if (this.interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        this.interactor.fetchSharedBinders(new SharedBindersCallback(this));
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }
}
