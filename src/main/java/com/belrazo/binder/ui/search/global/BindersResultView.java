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

public interface BindersResultView extends MvpView {
    void onBinderSearchRequestFailed(int errorCode, String message, UserBinder userBinder, String keyword);

    void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages, List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions, UserBinder userBinder, String keyword);

    /**
     * Failure of the binder-list search, separate from the per-binder failure above.
     */
    void onSearchRequestFailed(int errorCode, String message, String keyword);

    void onSearchRequestSuccess(List<UserBinder> binders, String keyword, boolean loadMore);

    /**
     * Same as the three-argument overload, but also echoes the time range and scope given to the
     * search.
     */
    void onSearchRequestSuccess(List<UserBinder> binders, String keyword, boolean loadMore, long fromTime, long toTime, int searchScope);

    /**
     * Called with the invitees when a conversation is to be started.
     */
    void startConversation(InviteesVO inviteesVO);
}
