/*
 * Declares the contract for mention feeds on one entity. init takes the entity and a callback told
 * of created, updated and deleted feeds. Feeds can then be retrieved, subscribed to or removed one
 * at a time, and cleanup ends use.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public interface MentionsInteractor
  extends Interactor {
  void cleanup();

  <T extends EntityBase> void init(T entity, OnMentionFeedCallback callback);

  void retrieveMentionFeeds(Interactor.Callback<List<BinderFeed>> callback);

  void subscribe(Interactor.Callback<List<BinderFeed>> callback);

  void removeMention(BinderFeed feed, Interactor.Callback<Void> callback);

  public static interface OnMentionFeedCallback {
    void onMentionFeedsCreated(List<BinderFeed> feeds);

    void onMentionFeedsUpdated(List<BinderFeed> feeds);

    void onMentionFeedsDeleted(List<BinderFeed> feeds);
  }
}
