/*
 * Gives access to the contacts and teams lists by subscribing each caller's callback, wrapped in
 * an adapter, to one of two interactors made when the repo is constructed. The contacts interactor
 * is initialised with the SDK instance and a null second argument, while the teams interactor gets
 * no init call here. cleanup releases both and sets them to null, so it has to follow the last
 * list request.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.internal.TeamListCallback;
import com.belrazo.binder.internal.UserListCallback;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.model.interactor.UserTeamsInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.Team;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.common.repo.UserRepo;
import com.belrazo.util.Log;

import java.util.List;

public class UserRepoImpl implements UserRepo {

    public UserContactsInteractor contactsInteractor;
    public UserTeamsInteractor teamsInteractor;

    public UserRepoImpl() {
        contactsInteractor = InteractorFactory.getInstance().makeUserContactsInteractor();
        contactsInteractor.init(SdkFactory.getBinderSdk(), null);

        teamsInteractor = InteractorFactory.getInstance().makeUserTeamsInteractor();
    }

    @Override
    public void getTeamList(ApiCallback<List<Team>> apiCallback) {
        Log.i("UserRepoImpl", "getTeamList() called with: apiCallback = {}", apiCallback);
        // Each call subscribes a new TeamListCallback around the caller's callback, so repeated
        // calls add separate subscriptions.
        teamsInteractor.subscribe(new TeamListCallback(apiCallback));
    }

    @Override
    public void getUserList(ApiCallback<List<User>> apiCallback) {
        Log.i("UserRepoImpl", "getUserList() called with: apiCallback = {}", apiCallback);
        contactsInteractor.subscribe(new UserListCallback(apiCallback));
    }

    @Override
    public void cleanup() {
        // The null checks let cleanup run more than once, and a second call does nothing.
        if (null != contactsInteractor) {
            contactsInteractor.cleanup();
            contactsInteractor = null;
        }

        if (null != teamsInteractor) {
            teamsInteractor.cleanup();
            teamsInteractor = null;
        }
    }

}
