package com.belrazo.binder.ui.call.uc.dialpad;

import com.belrazo.binder.internal.CallSessionCallback;
import com.belrazo.binder.internal.DialpadCallback;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.UserImpl;

/**
 * The dial pad's presenter: suggests contacts whose numbers hold the typed digits, and places a
 * PBX call to the dialed number.
 */
public class DialpadPresenterImpl implements MvpPresenter<DialpadMvpView, Object> {
    public DialpadMvpView mvpView;

    @Override
    public void initialize(Object data) {
    }

    @Override
    public void onViewCreate(DialpadMvpView view) {
        mvpView = view;
    }

    @Override
    public void onViewDestroy() {
        mvpView = null;
    }

    @Override
    public void cleanup() {
        mvpView = null;
    }

    /**
     * Contacts (then team members) whose phone, extension or work number contains the digits.
     */
    public void search(String digits, Interactor.Callback callback) {
        ContactsSearchApi.getInstance().search(digits, callback);
    }

    /**
     * Calls the number, as the given user when one is known; the callback stores the call session
     * and opens the call screen, or shows the failure alert.
     */
    public void makeCall(String number, UserObject user) {
        if (mvpView != null) {
            mvpView.showProgress();
        }
        if (user == null) {
            LiveMeetManager.getInst().startPBXCall(null, number, new CallSessionCallback(this, number));
        } else {
            LiveMeetManager.getInst().startPBXCall(new UserImpl(user), number, new DialpadCallback(this, user, number));
        }
    }
}
