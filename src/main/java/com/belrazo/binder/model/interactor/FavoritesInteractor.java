package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import java.util.List;

public interface FavoritesInteractor extends Interactor {
    void cleanup();
    <T extends EntityBase> void init(T entity, OnFavoriteFeedCallback callback);
    void retrieveFavoriteFeeds(Interactor.Callback<List<BinderFeed>> callback);
    void subscribe(Interactor.Callback<List<BinderFeed>> callback);
    void unfavoriteFeed(BinderFeed feed, Interactor.Callback<Void> callback);

    interface OnFavoriteFeedCallback {
        void cleanup();
        void onFavoriteFeedsCreated(List<BinderFeed> list);
        void onFavoriteFeedsUpdated(List<BinderFeed> list);
        void onFavoriteFeedsDeleted(List<BinderFeed> list);
    }
}
