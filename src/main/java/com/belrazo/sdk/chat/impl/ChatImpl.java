/*
 * Wraps a UserBinder as a Chat. The constructor copies display values (id, title, last feed time
 * and content, counts, flags, owner, category) into final fields, so those getters return a
 * snapshot from construction time. Some members read the binder live instead: isAccepted, getTags,
 * fetchCover, and the action methods, which send favorite, mute, read and category changes through
 * interactors from InteractorFactory and report back through wrapped ApiCallbacks. Equality and
 * hashing follow the wrapped binder, and only the binder's id and object id go into a Parcel.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.CoverDownloadCallback;
import com.belrazo.binder.internal.MarkAsReadCallback;
import com.belrazo.binder.internal.MarkFavoriteCallback;
import com.belrazo.binder.internal.SetFavoriteCallback;
import com.belrazo.binder.internal.SetMuteCallback;
import com.belrazo.binder.internal.MoveToCategoryCallback;
import com.belrazo.binder.internal.ChatImplCreator;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.DataMapper;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatImpl implements Chat {
    private static final String TAG = "Chat";

    /**
     * Rebuilds instances from a Parcel. writeToParcel below writes two strings, so any reader has
     * to take them back in that same order.
     */
    public static final Parcelable.Creator<Chat> CREATOR = new ChatImplCreator();

    /**
     * Kept so that the action methods and ChatDetailImpl can reach the live binder. The other
     * fields are copies taken once and do not follow later changes to it.
     */
    public final UserBinder userBinder;
    public final String binderId;
    public final boolean individualChat;
    public final String topic;
    public final long lastFeedTimeStamp;
    public final int unreadFeedCount;
    public final String lastFeedContent;
    public final User lastFeedMember;
    public final Category category;
    public final int totalTodosCount;
    public final int openTodosCount;
    public final int assignToMeTodosCount;
    public final boolean favorite;
    public final boolean mute;
    public final boolean external;
    public final UserImpl owner;
    public final long createdTime;
    public final long signFilesCount;
    public final long myTurnSignFilesCount;

    /**
     * The binder must not be null, since its first use dereferences it. To see fresh values, build
     * a new ChatImpl from the binder.
     */
    public ChatImpl(UserBinder userBinder) {
        this.userBinder = userBinder;
        this.binderId = userBinder.getBinderId();
        this.individualChat = userBinder.isConversation();
        this.topic = BinderUtil.getDisplayTitle(userBinder);
        userBinder.isOwner();
        // Falls back to the creation time when there is no positive last-feed time. A binder with
        // last feed 0 and created time 1000 yields 1000, while last feed 2000 yields 2000.
        this.lastFeedTimeStamp = userBinder.getLastFeedTimestamp() <= 0 ? userBinder.getCreatedTime() : userBinder.getLastFeedTimestamp();
        this.unreadFeedCount = userBinder.getUnreadFeedCount();
        this.lastFeedContent = BinderFeedUtil.getLastFeedContent(userBinder);
        this.lastFeedMember = DataMapper.getLastFeedMember(userBinder);
        DataMapper.getLatestUpdatedMembers(userBinder);
        this.category = DataMapper.getCategory(userBinder);
        this.totalTodosCount = userBinder.getTotalTodoCount();
        this.openTodosCount = userBinder.getOpenedTodoCount();
        this.assignToMeTodosCount = userBinder.getAssignedToMeTodoCount();
        this.favorite = userBinder.isFavorite();
        // mute mirrors the binder's notification-off flag.
        this.mute = userBinder.isNotificationOff();
        this.external = userBinder.isExternal();
        userBinder.getStatus();
        // The owner is wrapped in a new UserImpl on every construction, so two ChatImpl objects
        // for the same binder hold distinct owner objects.
        this.owner = new UserImpl(userBinder.getOwner());
        this.createdTime = userBinder.getCreatedTime();
        this.signFilesCount = userBinder.getTotalSignaturesCount();
        this.myTurnSignFilesCount = userBinder.getWaitingSignaturesCount();
    }

    @Override
    public String getId() {
        return binderId;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public boolean isAccepted() {
        // Read live from the binder rather than from a snapshot; status 0 counts as accepted and
        // every other value as not accepted.
        return userBinder.getStatus() == 0;
    }

    @Override
    public User getOwner() {
        return owner;
    }

    @Override
    public long getLastFeedTimeStamp() {
        return lastFeedTimeStamp;
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    @Override
    public int getUnreadFeedCount() {
        return unreadFeedCount;
    }

    @Override
    public long getSignFilesCount() {
        return signFilesCount;
    }

    @Override
    public long getMyTurnSignFilesCount() {
        return myTurnSignFilesCount;
    }

    @Override
    public boolean isIndividualChat() {
        return individualChat;
    }

    public boolean isExternal() {
        return external;
    }

    @Override
    public String getLastFeedContent() {
        return lastFeedContent;
    }

    @Override
    public User getLastFeedMember() {
        return lastFeedMember;
    }

    @Override
    public int getTotalTodosCount() {
        return totalTodosCount;
    }

    @Override
    public int getOpenTodosCount() {
        return openTodosCount;
    }

    @Override
    public int getAssignToMeTodosCount() {
        return assignToMeTodosCount;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public ChatDetail getChatDetail() {
        // A new ChatDetailImpl, with its own interactor, is created on every call, so each
        // returned detail needs its own cleanup.
        return new ChatDetailImpl(this);
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    public void setFavorite(final boolean favorite, final ApiCallback<Void> callback) {
        Log.i(TAG, "setFavorite() called with favorite = {}, callback = {}.", favorite, callback);
        // A fresh UserBindersInteractor is made per call and the result is reported through
        // SetFavoriteCallback. The favorite field of this object keeps its old value.
        InteractorFactory.getInstance().makeUserBindersInteractor().markBinderAsFavorite(userBinder, favorite, new SetFavoriteCallback(callback));
    }

    @Override
    public void setMute(final boolean mute, final ApiCallback<Void> callback) {
        Log.i(TAG, "setMute() called with mute = {}, callback = {}.", mute, callback);
        // As with favorites, the final mute field here is not changed; a new ChatImpl is needed to
        // see the new state.
        InteractorFactory.getInstance().makeUserBindersInteractor().mute(userBinder, mute, new SetMuteCallback(callback));
    }

    @Override
    public Map<String, String> getTags() {
        Log.i(TAG, "getTags() called.");
        // Built fresh on each call from the binder's current tags, so later tag changes show up
        // here even though the other fields are snapshots.
        Map<String, String> map = new HashMap<>();
        for (BinderTag binderTag : userBinder.getTags()) {
            try {
                String key = binderTag.getName();
                // Keys with the API_ prefix lose it, so "API_color" becomes "color". Because
                // startsWith already matched, indexOf returns 0 and substring starts at index 4.
                // Other keys pass through unchanged, so "color" and "API_color" map to the same
                // key and the later tag in iteration order wins.
                if (key != null && key.startsWith("API_")) {
                    key = key.substring(key.indexOf("API_") + 4);
                }
                String value = binderTag.getValue();
                // Entries missing a name or a value are dropped rather than stored with null.
                if (key == null || value == null)
                    continue;
                map.put(key, value);
            } catch (NullPointerException e) {
                Log.e(TAG, e.toString());
            }
        }
        return map;
    }

    @Override
    public void markAsFavorite(boolean isFavorite, ApiCallback<Void> apiCallback) {
        Log.i(TAG, "markAsFavorite() called with: isFavorite = {} apiCallback = {}", isFavorite, apiCallback);
        InteractorFactory.getInstance().makeUserBindersInteractor().
                markBinderAsFavorite(getUserBinder(), isFavorite, new MarkFavoriteCallback(apiCallback));
    }

    @Override
    public void markAsRead(final ApiCallback<Void> callback) {
        Log.i(TAG, "markAsRead() called with: apiCallback = {}", callback);
        // Marks the chat read through the binder itself rather than through an interactor; the
        // unreadFeedCount snapshot on this object is not updated.
        getUserBinder().markAsRead(new MarkAsReadCallback(callback));
    }

    @Override
    public void moveToCategory(final Category category, final ApiCallback<Void> callback) {
        // category.getName() is evaluated for logging, so a null category throws
        // NullPointerException. The next line also requires a CategoryImpl, or a
        // ClassCastException follows.
        Log.i(TAG, "moveChatTo() called with chat = {}, category = {},  callback = {}", getTopic(), category.getName(), callback);
        UserCategory userCategory = ((CategoryImpl) category).getUserCategory();
        InteractorFactory.getInstance().makeUserCategoriesInteractor().assignToCategory(getUserBinder(), userCategory, new MoveToCategoryCallback(callback));
    }

    @Override
    public void fetchCover(ApiCallback<String> apiCallback) {
        Log.i(TAG, "fetchCover() called with: apiCallback = {}", apiCallback);
        CoverDownloadCallback coverDownloadCallback = new CoverDownloadCallback(apiCallback);
        // A conversation with exactly two members uses the other member's picture as its cover.
        // Any other chat, including a conversation with only one member, uses the binder's own
        // thumbnail.
        if (getUserBinder().isConversation() && getUserBinder().getMemberCount() == 2) {
            Log.i(TAG, "fetchCover() for 1-1 chat with 2 members");
            List<BinderMember> members = getUserBinder().getInnerBinder().getMembers();
            for (BinderMember m : members) {
                // The first member that is not the current user is used. If every member reports
                // isMyself, nothing is downloaded and the callback is never invoked.
                if (!m.isMyself()) {
                    m.downloadPicture4x(coverDownloadCallback);
                    break;
                }
            }
        } else {
            Log.i(TAG, "fetchCover() for 1-1 chat with 1 members or for chat");
            getUserBinder().downloadThumbnailPath(coverDownloadCallback);
        }
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChatImpl chat = (ChatImpl) o;
        // Two ChatImpl objects for equal binders are equal even when their snapshot fields differ,
        // for example one built before and one after a new message arrives.
        return userBinder.equals(chat.userBinder);
    }

    @Override
    public int hashCode() {
        // Follows the same binder as equals, so equal chats always share a hash code.
        return userBinder.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two identifiers are written; none of the snapshot fields go into the parcel.
        dest.writeString(userBinder.getId());
        dest.writeString(userBinder.getObjectId());
    }
}
