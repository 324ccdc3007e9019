/*
 * Presenter for a member profile view, bound to a UserObject, offering extension checks, PBX
 * calls, meets, chat and contact removal.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MemberProfilePresenter extends MvpPresenter<MemberProfileView, UserObject> {
    boolean canShowExt(UserObject user);

    void startPBXCall(UserObject user, String extNumber);

    void startMeet(boolean callMe);

    void startChat();

    void removeContact();

}
