package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * View callbacks for cross-binder searches and for searches inside a single UserBinder.
 */
public interface BindersResultView extends MvpView {
    void onBinderSearchRequestFailed(int i, String str, UserBinder userBinder, String str2);

    /**
     * Results from one binder come as five lists by kind and name the UserBinder that was
     * searched.
     */
    void onBinderSearchRequestSuccess(List<BinderFeed> list, List<BinderPage> list2, List<BinderFile> list3, List<BinderTodo> list4, List<BinderTransaction> list5, UserBinder userBinder, String str);

    void onSearchRequestFailed(int i, String str, String str2);

    void onSearchRequestSuccess(List<UserBinder> list, String str, boolean z);

    /**
     * Same as the three-argument overload, but also echoes the two longs and the int given to the
     * search.
     */
    void onSearchRequestSuccess(List<UserBinder> list, String str, boolean z, long j, long j2, int i);

    void startConversation(InviteesVO inviteesVO);
}
