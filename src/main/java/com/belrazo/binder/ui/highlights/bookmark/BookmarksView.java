package com.belrazo.binder.ui.highlights.bookmark;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface BookmarksView extends MvpView {

    void hideRefreshIndicator();

    void notifyItemsCreated(List items);

    void notifyItemsDeleted(List items, boolean disableIfEmpty);

    void notifyItemsUpdated(List items);

    void openBinder(UserBinder userBinder, BinderFeed pfeed);

    void openFlow(BinderFlow binderFlow);

    void openTodoDetail(BinderTodo binderTodo);

    void setListData(List bookmarks);

    void showFeedDeletedAlert(BinderFeed feed, boolean updateBookmark);
}
