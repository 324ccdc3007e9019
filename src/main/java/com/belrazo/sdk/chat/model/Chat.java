package com.belrazo.sdk.chat.model;

import android.os.Parcelable;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

import java.util.Map;

/**
 * Parcelable view of one chat. Methods that take an ApiCallback report success or failure only
 * through that callback, not by return value.
 */
public interface Chat extends Parcelable {
    int getUnreadFeedCount();

    long getLastFeedTimeStamp();

    User getLastFeedMember();

    String getLastFeedContent();

    void markAsRead(ApiCallback<Void> callback);

    String getId();

    User getOwner();

    String getTopic();

    Map<String, String> getTags();

    long getCreatedTime();

    boolean isIndividualChat();

    boolean isFavorite();

    boolean isMute();

    int getTotalTodosCount();

    int getOpenTodosCount();

    int getAssignToMeTodosCount();

    long getSignFilesCount();

    long getMyTurnSignFilesCount();

    void markAsFavorite(boolean markAsFavorite, ApiCallback<Void> callback);

    void setMute(boolean mute, ApiCallback<Void> callback);

    Category getCategory();

    void moveToCategory(Category category, ApiCallback<Void> callback);

    ChatDetail getChatDetail();

    boolean isAccepted();

    void fetchCover(ApiCallback<String> callback);

    enum MemberStatus {
        INVITED,
        MEMBER
    }

    /**
     * NONE is a level of its own, separate from the owner, editor and viewer roles.
     */
    enum MemberAccessType {
        NONE,
        OWNER,
        EDITOR,
        VIEWER
    }
}
