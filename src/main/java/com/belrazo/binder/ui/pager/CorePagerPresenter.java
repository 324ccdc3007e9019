package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import java.util.List;

public interface CorePagerPresenter {

    void initialize(CorePagerVO data);

    void onViewCreate(CorePagerView view);

    void onViewDestroy();

    void cleanup();

    void disableAutoReload();

    void reload(Interactor.Callback<List<EntityBase>> callback);

    void onBinderMembersCreated(List<BinderMember> members);

    void onBinderMembersDeleted(List<BinderMember> members);

    void onBinderMembersUpdated(List<BinderMember> members);
}
