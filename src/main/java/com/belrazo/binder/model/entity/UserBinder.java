/*
 * Read-side wrapper around one user binder entity, where most getters read a named property
 * through EntityBase. A few getters build related objects (inner binder, category, meet record
 * resource) and reuse them across calls while their ids still match the current property. The
 * board id, session key and inner board id are cached in atomic references after the first
 * non-null read, so later property changes do not reach them. getTags sends a list request for the
 * inner binder's tags and returns a list that a listener fills, and hasCallFlag and isUCMeet scan
 * that list.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import app.text.StringChecks;
import app.text.TextMatcher;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.core.internal.BinderTagsResponseListener;
import com.belrazo.core.internal.ResponseCallbackAdapter;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class UserBinder extends EntityBase {
    /**
     * Last inner binder built by getInnerBinder; it is replaced when the inner board id no longer
     * matches its object id.
     */
    public InnerBinder innerBinder;
    /**
     * These caches hold the first non-null value read; while the property reads null, each call
     * reads it again.
     */
    public final AtomicReference binderIdCache = new AtomicReference();
    public final AtomicReference sessionKeyCache = new AtomicReference();
    public final AtomicReference innerBinderIdCache = new AtomicReference();
    public UserCategory category;
    public String coverPath;
    public BinderResource meetRecordResource;

    public boolean canWrite() {
        // Access type values of 200 and above count as writable, so 200 gives true and 199 gives
        // false.
        return getAccessType() >= 200;
    }

    public void downloadThumbnailPath(OnDownloadListener onDownloadListener) {
        // Only one download runs at a time; the adapter clears the token when the request is done.
        if (StringChecks.isEmpty(this.coverPath)) {
            this.coverPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("cover_path", this.coverPath, new CoverDownloadCallback(this, onDownloadListener));
        }
    }

    public int getAccessType() {
        return super.getPropertyIntValue("access_type");
    }

    public String getAgenda() {
        return super.getProperty("meet_agenda");
    }

    public int getAssignedToMeTodoCount() {
        BinderObject innerBinder2 = getInnerBinder();
        if (innerBinder2 != null) {
            return innerBinder2.getAssignedToMeTodoCount();
        }
        return 0;
    }

    public String getBinderId() {
        if (this.binderIdCache.get() == null) {
            this.binderIdCache.set(super.getProperty("board_id"));
        }
        return (String) this.binderIdCache.get();
    }

    public UserCategory getCategory() {
        String property = super.getProperty("category");
        // An empty category property drops the cached category and returns null. Otherwise the
        // cached category is kept while its id equals the property, and a new UserCategory bound
        // to this binder's object id replaces it when the id changes.
        if (StringChecks.isEmpty(property)) {
            this.category = null;
        } else {
            UserCategory userCategory = this.category;
            if (userCategory == null || !TextMatcher.CASE_SENSITIVE.contentEquals(userCategory.getId(), property)) {
                UserCategory userCategory2 = new UserCategory();
                this.category = userCategory2;
                userCategory2.setId(property);
                this.category.setObjectId(this.mObjectId);
            }
        }
        return this.category;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public InnerBinder getInnerBinder() {
        // The inner board id is read once and cached the same way as in getMeetRecordResource and
        // getTags.
        if (this.innerBinderIdCache.get() == null) {
            this.innerBinderIdCache.set(super.getProperty("inner_board_id"));
        }
        String innerBinderId = (String) this.innerBinderIdCache.get();
        // With an id, the cached InnerBinder is reused only while its object id matches. Without
        // one, every call builds a new InnerBinder with no object id, so this method does not
        // return null.
        if (StringChecks.isNotEmpty(innerBinderId)) {
            InnerBinder cachedInnerBinder = this.innerBinder;
            if (cachedInnerBinder == null || !TextMatcher.CASE_SENSITIVE.contentEquals(cachedInnerBinder.getObjectId(), innerBinderId)) {
                InnerBinder newInnerBinder = new InnerBinder();
                this.innerBinder = newInnerBinder;
                newInnerBinder.setObjectId(innerBinderId);
            }
        } else {
            this.innerBinder = new InnerBinder();
        }
        return this.innerBinder;
    }

    public long getLastAccessedTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    public long getLastFeedTimestamp() {
        return super.getPropertyLongValue("last_feed_timestamp");
    }

    public long getMeetEndTime() {
        return super.getPropertyLongValue("meet_end_time");
    }

    public BinderResource getMeetRecordResource() {
        if (this.innerBinderIdCache.get() == null) {
            this.innerBinderIdCache.set(super.getProperty("inner_board_id"));
        }
        String innerBinderId = (String) this.innerBinderIdCache.get();
        // The record resource id is read from the inner binder's object, not from this binder's
        // own properties.
        String propertyStringValue = this.mBinderSdk.getPropertyStringValue(innerBinderId, "", "meet_record_resource");
        // A missing id clears the cached resource, so null is returned. A changed id replaces it
        // with a resource whose object id is the inner board id.
        if (!StringChecks.isEmpty(propertyStringValue)) {
            BinderResource binderResource = this.meetRecordResource;
            if (binderResource == null || !TextMatcher.CASE_SENSITIVE.contentEquals(binderResource.getId(), propertyStringValue)) {
                BinderResource newResource = new BinderResource();
                this.meetRecordResource = newResource;
                newResource.setId(propertyStringValue);
                this.meetRecordResource.setObjectId(innerBinderId);
            }
        } else {
            this.meetRecordResource = null;
        }
        return this.meetRecordResource;
    }

    public long getMeetStartTime() {
        return super.getPropertyLongValue("meet_start_time");
    }

    public String getMeetTopic() {
        return super.getProperty("meet_topic");
    }

    public String getMeetUrl() {
        return super.getProperty("meet_url");
    }

    public int getMemberCount() {
        return (int) super.getPropertyLongValue("total_members");
    }

    public String getName() {
        String topic;
        // For a meet with a non-empty topic, the topic is the name; for any other binder, or a
        // meet with no topic, the name property is used.
        if (isMeet() && !TextUtils.isEmpty(topic = getMeetTopic())) {
            return topic;
        }
        return super.getProperty("name");
    }

    public int getNotificationLevel() {
        return super.getPropertyIntValue("push_notification_level");
    }

    public int getOpenedTodoCount() {
        return (int) super.getPropertyLongValue("total_open_todos");
    }

    public String getOriginalBinderId() {
        return super.getProperty("meet_original_board_id");
    }

    public UserBinder getOriginalRecurringMeet() {
        // Builds a new UserBinder on every call that shares this binder's object id and takes its
        // id from original_recurrent_meet_userboard; its caches start empty.
        UserBinder userBinder = new UserBinder();
        userBinder.setObjectId(getObjectId());
        userBinder.setId(super.getProperty("original_recurrent_meet_userboard"));
        return userBinder;
    }

    public BinderMember getOwner() {
        return getInnerBinder().getOwner();
    }

    public int getPageCount() {
        return (int) super.getPropertyLongValue("total_pages");
    }

    public String getRRule() {
        return super.getProperty("rrule");
    }

    public long getScheduledEndTime() {
        return super.getPropertyLongValue("scheduled_end_time");
    }

    public long getScheduledStartTime() {
        return super.getPropertyLongValue("scheduled_start_time");
    }

    public String getSessionKey() {
        if (this.sessionKeyCache.get() == null) {
            this.sessionKeyCache.set(super.getProperty("meet_session_key"));
        }
        return (String) this.sessionKeyCache.get();
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public List<BinderTag> getTags() {
        ArrayList<BinderTag> arrayList = new ArrayList<>();
        // Every call builds and sends a new RETRIEVE_LIST request for the tags property of the
        // inner binder.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        if (this.innerBinderIdCache.get() == null) {
            this.innerBinderIdCache.set(super.getProperty("inner_board_id"));
        }
        String innerBinderId = (String) this.innerBinderIdCache.get();
        request.setObjectId(innerBinderId);
        request.addDataItem("property", "tags");
        // The listener fills the list with the tags from the response.
        this.mBinderSdk.sendRequest(request, new BinderTagsResponseListener(innerBinderId, arrayList));
        // The list is returned as soon as the request is sent, so what it holds depends on when
        // the listener adds to it.
        return arrayList;
    }

    public String getThumbnailPath() {
        return super.getProperty("cover_path");
    }

    public long getTotalSignaturesCount() {
        return super.getPropertyLongValue("board_total_signatures");
    }

    public int getTotalTodoCount() {
        return (int) super.getPropertyLongValue("total_todos");
    }

    public int getUnreadFeedCount() {
        return (int) super.getPropertyLongValue("feed_unread_count");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public long getWaitingSignaturesCount() {
        return super.getPropertyLongValue("user_board_waiting_signatures");
    }

    public boolean hasCallFlag() {
        // True when any tag is named API_MXCallFlag, whatever its value. isUCMeet also requires
        // that value to equal the string true.
        List<BinderTag> tags = getTags();
        if (tags != null) {
            for (BinderTag binderTag : tags) {
                if (binderTag != null && "API_MXCallFlag".equals(binderTag.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCover() {
        return super.getPropertyBoolValue("has_cover");
    }

    public boolean isAnonymousBinder() {
        return super.getPropertyBoolValue("is_anonymous_board");
    }

    public boolean isBusinessLibrary() {
        return super.getPropertyBoolValue("is_business_library");
    }

    public boolean isConversation() {
        return super.getPropertyBoolValue("isconversation");
    }

    public boolean isExternal() {
        // A binder counts as external only when the current profile is an organization member;
        // otherwise this is false even if is_external is set.
        return MyProfileInteractorImpl.getInstance().isOrgMember() && super.getPropertyBoolValue("is_external");
    }

    public boolean isFavorite() {
        return super.getPropertyBoolValue("is_favorite");
    }

    public boolean isJBHEnabled() {
        return super.getPropertyBoolValue("is_jbh_meet");
    }

    public boolean isMeet() {
        return super.getPropertyBoolValue("is_meet");
    }

    public boolean isMeetEnded() {
        return super.getPropertyBoolValue("is_meet_ended");
    }

    public boolean isMeetStarted() {
        return super.getPropertyBoolValue("is_meet_started");
    }

    public boolean isNotificationOff() {
        // Notification level 20 is the only value treated as off.
        return getNotificationLevel() == 20;
    }

    public boolean isOwner() {
        return super.getPropertyBoolValue("is_owner");
    }

    public boolean isRecurringMeet() {
        return super.getPropertyBoolValue("is_recurring_meet");
    }

    public boolean isRestricted() {
        return super.getPropertyBoolValue("is_restricted");
    }

    public boolean isSendNotificationOff() {
        return super.getPropertyBoolValue("is_send_notification_off");
    }

    public boolean isUCMeet() {
        List<BinderTag> tags = getTags();
        if (tags != null) {
            for (BinderTag binderTag : tags) {
                if (binderTag != null && "API_MXCallFlag".equals(binderTag.getName()) && Boolean.TRUE.toString().equals(binderTag.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void markAsRead(Interactor.Callback<Void> callback) {
        // Asks the server to clear the unread badge for this user board. It sends mId as
        // userboard_id under this binder's object id, with the callback wrapped in a
        // ResponseCallbackAdapter.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("USER_CLEAR_USERBOARD_UNREAD_BADGE");
        request.setObjectId(this.mObjectId);
        request.addDataItem("userboard_id", this.mId);
        this.mBinderSdk.sendRequest(request, new ResponseCallbackAdapter(callback));
    }
}
