/*
 * Carries one audit record: organization, unique and chat ids, a feed id, an integer action code
 * and a map of extra details. The constructor sets each of these once and the getters read them
 * back, and ChatClientDelegateImpl keeps an EventListener<AuditEvent> that receives such records.
 */
package com.belrazo.sdk.chat.model;

import java.util.Map;

public class AuditEvent {
    public final String mOrgId;
    public final String mUniqueId;
    public final String mChatId;
    public final long mFeedId;
    public final int actionId;


    /**
     * Raw Map, so getExtraInfo returns it as Map<String, Object> through an unchecked conversion.
     * The field is final, but the map it refers to is the same object the caller passed to the
     * constructor.
     */
    public final Map mExtraInfo;

    public AuditEvent(String orgId, String uniqueId, String chatId, long feedId, int actionId,
                      Map<String, Object> extraInfo) {
        this.mOrgId = orgId;
        this.mUniqueId = uniqueId;
        this.mChatId = chatId;
        this.mFeedId = feedId;
        this.actionId = actionId;
        this.mExtraInfo = extraInfo;
    }

    public int getActionId() {
        return actionId;
    }

    public String getChatId() {
        return mChatId;
    }

    public Map<String, Object> getExtraInfo() {
        return mExtraInfo;
    }

    public long getFeedId() {
        return mFeedId;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    /**
     * Leaves out the extra-info map.
     */
    @Override
    public String toString() {
        return "AuditEvent = {" +
                "mOrgId:" + mOrgId +
                ", mUniqueId:" + mUniqueId +
                ", mChatId:" + mChatId +
                ", mActionId:" + actionId +
                ", mFeedId:" + mFeedId +
                "}";
    }
}
