package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.Collection;
import java.util.List;

/**
 * 用于管理Binder空间下的Feeds的Interactor
 */

public interface BinderFeedsInteractor extends Interactor {

    void cleanup();

    void init(BinderObject binder, OnBinderFeedCallback callback);

    /**
     * Receives batches of feeds as the binder changes; each call carries the list of feeds
     * affected.
     */
    interface OnBinderFeedCallback {

        void onBinderFeedsCreated(List<BinderFeed> feeds);

        void onBinderFeedsUpdated(List<BinderFeed> feeds);

        void onBinderFeedsDeleted(List<BinderFeed> feeds);
    }

    void subscribePendingInvites(Interactor.Callback<Collection<BinderFeed>> callback);

    void subscribeAllFeeds(Interactor.Callback<Collection<BinderFeed>> callback);

    /**
     * Two overloads, one of which also takes a user entity; the duration is in milliseconds.
     */
    void sendVoiceMessage(BinderFeed feed, String filePath, long durationInMiliSecond, String label, EntityBase user, Interactor.Callback<Void> callback);
    void sendVoiceMessage(BinderFeed feed, String filePath, long durationInMiliSecond, String label, Interactor.Callback<Void> callback);
    BinderFeed createVoiceMessageFeed(String binderId);

    void setFeedStatus(BinderFeed feed, int operationType, Interactor.Callback<Void> callback);

    /**
     * flgFavorite true marks the feed as a favorite and false removes the mark;
     * AbsFavoritesInteractor.unfavoriteFeed calls this with false.
     */
    void setFavorite(BinderFeed feed, boolean flgFavorite, Interactor.Callback<Void> callback);

    void updateTextMessage(BinderFeed feed,String message,String quotedRichText,List<String> mentions,boolean isUrlDirty,String urlType,Interactor.Callback<Void> callback);

    void updateURLPreview(BinderFeed feed, String description, Interactor.Callback<Void> callback);

    void deleteURLPreview(BinderComment comment, Interactor.Callback<Void> callback);

    void deleteFeed(BinderFeed feed, boolean deleteExternal, Interactor.Callback<Void> callback);

    void cancelUploadingFeed(BinderFeed feed, Interactor.Callback<Void> callback);

    /**
     * Three overloads name the target by binder id, by UserBinder, or by UserBinder plus a folder.
     */
    void copyFeedResource(BinderFeed feed, String binderId, Interactor.Callback<Void> callback);
    void copyFeedResource(BinderFeed feed, UserBinder binder, Interactor.Callback<Void> callback);
    void copyFeedResource(BinderFeed feed, UserBinder binder, BinderFolder folder, Interactor.Callback<Void> callback);


    void forwardTextMessage(String binderId,String message,String filePath,Interactor.Callback<Void> callback);
    /**
     * Two overloads, one with a user entity; the callback receives the created feed.
     */
    void sendTextMessage(String msg,String richMsg,List<String> mentions,String msgLabel, EntityBase user,Interactor.Callback<BinderFeed> callback);
    void sendTextMessage(String msg,String richMsg,List<String> mentions,String msgLabel,Interactor.Callback<BinderFeed> callback);
    void deleteComment(BinderComment comment, Interactor.Callback<Void> callback);

    void createWebAppToken(BinderFeed feed, Interactor.Callback<String> callback);

    void createTodo(String subject, String content, List<String> assigneeIds, Interactor.Callback<BinderTodo> callback);
}
