package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface PageElementsDataProvider {

    List getPageElements(BinderPage page);

    void initialize(Void data);

    void onViewCreate(MvpView v);

    void onBinderMembersCreated(List<BinderMember> binderMembers);

    void onBinderMembersDeleted(List<BinderMember> binderMembers);

    void onBinderMembersUpdated(List<BinderMember> binderMembers);
}
