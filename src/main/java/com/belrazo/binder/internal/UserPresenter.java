/*
 * Drives a member profile screen for one UserObject: it owns a MemberProfileInteractorImpl, feeds
 * the MemberProfileView, and starts chats, meets, audio calls and PBX calls for that user.
 * initialize must run before onViewCreate, removeContact and startChat, since those throw
 * IllegalStateException while the interactor is null; cleanup releases it and sets it back to
 * null. The view is held from onViewCreate until onViewDestroy, and every view call is
 * null-checked, so actions taken after onViewDestroy skip the UI updates.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.profile.MemberProfilePresenter;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class UserPresenter implements MemberProfilePresenter {
    public static final int DEFAULT_STATE = 0;
    public MemberProfileInteractorImpl interactor;
    public MemberProfileView view;
    public UserObject userObject;

    @Override
    public final boolean canShowExt(UserObject userObject) {
        return MyProfileInteractorImpl.getInstance().isOrgMember() && !userObject.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId());
    }

    @Override
    public final void cleanup() {
        // A second call does nothing, because the field is nulled after the first cleanup.
        MemberProfileInteractorImpl memberProfileInteractorImpl = this.interactor;
        if (memberProfileInteractorImpl != null) {
            memberProfileInteractorImpl.cleanup();
            this.interactor = null;
        }
    }

    @Override
    public final void initialize(UserObject userObject) {
        // The user is stored first because init is given the stored field; each call creates a
        // fresh interactor bound to the binder SDK.
        this.userObject = userObject;
        MemberProfileInteractorImpl memberProfileInteractorImpl = new MemberProfileInteractorImpl();
        this.interactor = memberProfileInteractorImpl;
        memberProfileInteractorImpl.init(SdkFactory.getBinderSdk(), this.userObject);
    }

    @Override
    public final void onViewCreate(MemberProfileView mvpView) {
        this.view = mvpView;
        // The profile is shown before the interactor check, so the view gets the user even when
        // this method then throws.
        this.view.showMemberProfile(this.userObject);
        if (this.interactor != null) {
            Log.i("jc0", "checkAccountType()");
            // Email status and shared binders are requested through callbacks; the units line is
            // shown at once, joined with commas, so units X and Y display as X, Y.
            this.interactor.lookupEmailStatus(new LookupEmailCallback(this));
            MemberProfileInteractorImpl memberProfileInteractorImpl = this.interactor;
            if (memberProfileInteractorImpl != null) {
                memberProfileInteractorImpl.fetchSharedBinders(new SharedBindersCallback(this));
                UserObject userObject = this.userObject;
                if (userObject != null) {
                    MemberProfileView memberProfileView = this.view;
                    if (memberProfileView != null) {
                        memberProfileView.showUnits(app.text.StringChecks.joinIterable(", ", userObject.getUnits()));
                        return;
                    }
                    return;
                }
                return;
            }
            throw new IllegalStateException("mInteractor must not be null");
        }
        throw new IllegalStateException("mInteractor must not be null");
    }

    @Override
    public final void onViewDestroy() {
        this.view = null;
    }

    @Override // com.belrazo.binder.ui.profile.MemberProfilePresenter
    public final void removeContact() {
        if (this.interactor != null) {
            MemberProfileView memberProfileView = this.view;
            if (memberProfileView != null) {
                memberProfileView.showProgress();
            }
            // Progress is shown first; RemoveUserCallback receives the outcome.
            this.interactor.removeContact(new RemoveUserCallback(this));
            return;
        }
        throw new IllegalStateException("mInteractor must not be null");
    }

    @Override // com.belrazo.binder.ui.profile.MemberProfilePresenter
    public final void startChat() {
        if (this.interactor != null) {
            MemberProfileView memberProfileView = this.view;
            if (memberProfileView != null) {
                memberProfileView.showProgress();
            }
            InviteesVO inviteesVO = new InviteesVO();
            ArrayList<String> arrayList = new ArrayList<>();
            // Email wins: the user id is added only when the email is empty. Example: email and id
            // both set gives emails only; empty email with id u1 gives userIds [u1]; both empty
            // gives an empty InviteesVO.
            String email = this.userObject.getEmail();
            if (!StringUtils.isEmpty(email)) {
                arrayList.add(email);
                inviteesVO.setEmails(arrayList);
            }
            String userId = this.userObject.getUserId();
            if (arrayList.isEmpty() && !StringUtils.isEmpty(userId)) {
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add(userId);
                inviteesVO.setUserIds(arrayList2);
            }
            MemberProfileView profileView = this.view;
            if (profileView != null) {
                profileView.navigateToChat(inviteesVO, this.userObject);
                return;
            }
            return;
        }
        throw new IllegalStateException("mInteractor must not be null");
    }

    @Override // com.belrazo.binder.ui.profile.MemberProfilePresenter
    public final void startMeet(boolean audioCall) {
        // Three paths: a missing user logs a warning and stops; an audio request with VOIP enabled
        // starts an audio call to this user; anything else starts a meet titled from the _Meet
        // string with the current user's name.
        if (this.userObject == null) {
            Log.w("jc0", "startMeet: mUserObject is null!");
        } else if (audioCall && MXUIFeatureConfig.hasVOIP()) {
            MemberProfileView memberProfileView = this.view;
            if (memberProfileView != null) {
                memberProfileView.showAudioCallProgress();
            }
            LiveMeetManager.getInst().startAudioCall(null, new UserImpl(this.userObject), null, new MemberCallCallback(this));
        } else {
            MemberProfileView memberProfileView = this.view;
            if (memberProfileView != null) {
                memberProfileView.showStartMeetProgress();
            }
            LiveMeetManager.getInst().startMeet(ApplicationDelegate.getString(R.string._Meet, MyProfileInteractorImpl.getInstance().getCurrentUser().getName()), null, new MeetInviteCallback(this));
        }
    }

    @Override // com.belrazo.binder.ui.profile.MemberProfilePresenter
    public final void startPBXCall(UserObject userObject, String number) {
        MemberProfileView memberProfileView = this.view;
        if (memberProfileView != null) {
            memberProfileView.showProgress();
        }
        // Unlike the other actions, this uses the user passed in rather than the stored one, and
        // needs no interactor.
        LiveMeetManager.getInst().startPBXCall(new UserImpl(userObject), number, new PBXCallSessionCallback(this, number));
    }
}
