package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import java.util.List;

public interface PageElementsDataProvider {

    List getPageElements(BinderPage page);

    void onBinderMembersCreated(List<BinderMember> binderMembers);

    void onBinderMembersDeleted(List<BinderMember> binderMembers);

    void onBinderMembersUpdated(List<BinderMember> binderMembers);
}
