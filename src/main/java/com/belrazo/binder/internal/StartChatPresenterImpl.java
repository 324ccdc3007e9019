/*
 * Presents a start-chat screen for one user. initialize builds the user and its profile interactor
 * from an EntityVO, and onViewCreate hands that user to the view. startChat turns the user into
 * invitees for a new conversation. initialize must run before startChat, which throws while no
 * interactor exists, including after cleanup.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.contacts.StartChatPresenter;
import com.belrazo.binder.ui.contacts.StartChatView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.ArrayList;

public final class StartChatPresenterImpl implements StartChatPresenter {
    public UserObject user;
    public MemberProfileInteractorImpl interactor;
    public StartChatView view;

    @Override
    public final void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public final void initialize(Object obj) {
        // obj must be an EntityVO; its object id and item id identify the user.
        EntityVO userVo = (EntityVO) obj;
        user = new UserObject(userVo.getObjectId(), userVo.getItemId());
        interactor = new MemberProfileInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), user);
    }

    @Override
    public final void onViewCreate(MvpView mvpView) {
        view = (StartChatView) mvpView;
        if (view != null) {
            view.initViews(user);
        }
    }

    @Override
    public final void onViewDestroy() {
        view = null;
    }

    @Override
    public final void startChat() {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }

        if (view != null) {
            view.showProgress();
        }
        InviteesVO invitees = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        // Email wins over user id: invitees get the email when it is non-empty, and the user id
        // only when there is no email; with neither, invitees carry no address.
        final String email = user.getEmail();
        if (!StringUtils.isEmpty(email)) {
            emails.add(email);
            invitees.setEmails(emails);
        }

        String usrId = user.getUserId();
        if (emails.isEmpty() && !StringUtils.isEmpty(usrId)) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(usrId);
            invitees.setUserIds(userIds);
        }

        // With no view attached, no progress is shown and no conversation starts, though the
        // invitees are still built.
        if (view != null) {
            view.startConversation(invitees, user);
        }
    }
}
