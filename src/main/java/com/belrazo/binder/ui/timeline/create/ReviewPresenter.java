/*
 * Presenter contract for the review step of creating a binder, started with the invitees: checks
 * for external members, creates the binder and removes an external invitee.
 */
package com.belrazo.binder.ui.timeline.create;

import com.belrazo.binder.internal.ItemBase;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ReviewPresenter extends MvpPresenter<ReviewView, InviteesVO> {
    void checkIfExistExternalMember();

    void createBinder(UserBinderVO userBinderVO);

    void deleteExternalInvitee(ItemBase itemBase);
}
