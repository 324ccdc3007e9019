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
 * The dial pad's presenter: suggests contacts whose numbers contain the typed digits, and places
 * a PBX call to the number (or the chosen contact). The call callbacks open the call screen or
 * show the failure alert on the attached view.
 */
public class DialpadPresenterImpl implements MvpPresenter<DialpadMvpView, Void> {
    public DialpadMvpView mvpView;

    @Override
    public void initialize(Void data) {
    }

    @Override
    public void onViewCreate(DialpadMvpView view) {
        this.mvpView = view;
    }

    @Override
    public void onViewDestroy() {
        this.mvpView = null;
    }

    @Override
    public void cleanup() {
    }

    /** Contacts whose phone, extension or work number contains the digits. */
    public void search(String digits, Interactor.Callback callback) {
        ContactsSearchApi.getInstance().search(digits, callback);
    }

    /**
     * Calls the contact when one is given, otherwise the number; progress shows until the
     * callback answers.
     */
    public void makeCall(String number, UserObject contact) {
        if (mvpView != null) {
            mvpView.showProgress();
        }
        if (contact != null) {
            LiveMeetManager.getInst().startPBXCall(new UserImpl(contact), number, new DialpadCallback(this, contact, number));
        } else {
            LiveMeetManager.getInst().startPBXCall(null, number, new CallSessionCallback(this, number));
        }
    }
}
