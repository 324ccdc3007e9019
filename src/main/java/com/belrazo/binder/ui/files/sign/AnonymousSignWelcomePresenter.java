/*
 * Declares what the anonymous signing welcome screen can ask of its presenter, bound to
 * AnonymousSignWelcomeView and initialized with a String.
 */
package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface AnonymousSignWelcomePresenter extends MvpPresenter<AnonymousSignWelcomeView, String> {

    /**
     * Every call here returns void, so any outcome has to reach the screen through the bound view.
     */
    void fetchAnonymousUser(String token);

    void querySignatureFile(String accessBinderId);

    void unloadViewBinder(String id);

    void checkExistOneByOneBinder(BinderMember assigneeMember);

    void createOneByOneBinder(String name, InviteesVO inviteesVO);

    void acceptBinder(UserBinder originBinder);

    void copyFileToBinder(String id, UserBinder userBinder);

    void logoutConfirmed();
}
