package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.UserBinderVO;
import java.util.List;

public interface MemberRequestsPresenter extends MvpPresenter<MvpView, UserBinderVO> {

    void approveInviteRequest(BinderFeed flow);

    void approveAllRequests(List<BinderFeed> flows);

    void denyInviteRequest(BinderFeed flow);

    void denyAllRequests(List<BinderFeed> flows);

    BinderObject getBinder();
}
