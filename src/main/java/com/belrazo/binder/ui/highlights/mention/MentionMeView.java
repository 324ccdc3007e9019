package com.belrazo.binder.ui.highlights.mention;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MentionMeView extends MvpView {

    void hideRefreshIndicator();

    void notifyItemsDeleted(List<BinderFeed> p0, boolean p1);

    void openBinder(UserBinder p0, BinderFeed p1);

    void openFlow(BinderFlow p0);

    void openTodoDetail(BinderTodo p0);

    void setListData(List<BinderFeed> p0);

    void notifyItemsCreated(List<BinderFeed> items);

    void notifyItemsUpdated(List<BinderFeed> items);

    void showNewActivitiesLayout(boolean visible);

    void showFeedDeletedAlert(BinderFeed feed, boolean removeMention);
}
