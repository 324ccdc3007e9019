package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ReadReceiptsPresenter extends MvpPresenter<MvpView, Object> {

    void fetchReadReceipts(BinderFeed binderFeed);

    void onBinderMembersCreated(List<BinderMember> list);

    void onBinderMembersUpdated(List<BinderMember> list);

    void onBinderMembersDeleted(List<BinderMember> list);
}
