/*
 * Reads a group binder's stored properties and derives two linked things from them: a cover
 * download and the binder's latest feed. The cover request is sent at most once per instance, and
 * its result reaches the caller's listener through CoverDownloadAdapter. getLastFeed resolves the
 * feed in two hops, from this entity's inner board id to that board's last_feed property. It keeps
 * the resulting BinderFeed in the feed field, so repeat calls with an unchanged feed id return the
 * same object.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

import java.util.UUID;

import app.text.StringChecks;
import app.text.TextMatcher;

public class GroupBinder extends EntityBase {
    public BinderFeed feed;
    public boolean coverRequested = false;

    public GroupBinder(MxBinderSdk sdk, String id, String objectId) {
        super(sdk, id, objectId);
    }

    public void downloadCover(OnDownloadListener value) {
        // The flag is set before the request goes out and nothing in this class clears it, so
        // later calls return without sending, even while the first download is still pending.
        if (!coverRequested) {
            coverRequested = true;
            String token = UUID.randomUUID().toString();
            super.getPropertyValueAsync("cover_path", token, new CoverDownloadAdapter(this, value));
        }
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public String getCoverPath() {
        return super.getProperty("cover_path");
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderFeed getLastFeed() {
        String binderId = super.getProperty("inner_board_id");
        // The feed id is read from the inner binder object itself (empty item id), not from this
        // entity.
        String feedId = this.mBinderSdk.getPropertyStringValue(binderId, "", "last_feed");
        // An empty feed id clears the cached feed and returns null. A matching id returns the
        // cached object, and a different id replaces it with a new BinderFeed under the inner
        // binder's id.
        if (!StringChecks.isEmpty(feedId)) {
            if ((this.feed != null) && TextMatcher.CASE_SENSITIVE.contentEquals(this.feed.getId(), feedId)) {
                return this.feed;
            }
            this.feed = new BinderFeed();
            this.feed.setId(feedId);
            this.feed.setObjectId(binderId);
        } else {
            this.feed = null;
        }
        return this.feed;
    }

    public long getLastUpdatedTime() {
        return super.getPropertyLongValue("last_feed_timestamp");
    }

    public String getName() {
        return super.getProperty("name");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public boolean hasCover() {
        return super.getPropertyBoolValue("has_cover");
    }

    @Override
    public String toString() {
        return "GroupBinder{" +
                "name='" + getName() + '\'' +
                ",binderId='" + getBinderId() + '\'' +
                ",objectId='" + getId() + '\'' +
                '}';
    }
}
