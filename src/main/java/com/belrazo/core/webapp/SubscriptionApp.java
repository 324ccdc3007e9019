/*
 * Wraps a GroupBinder as a subscription app, exposing its name, cover, times and latest feed as a
 * SubscriptionArticle, and keeps per-app read state in a user tag. The tag key comes from a
 * SubscriptionInfo built from the binder id. hasUnreadArticles compares the latest feed's updated
 * time with the time stored in that tag. markAsRead writes the feed's updated time into the tag
 * and creates the tag the first time.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.core.internal.SubscriptionInfo;
import com.belrazo.util.Log;

import java.util.Iterator;

public class SubscriptionApp {

    public final GroupBinder binder;
    public final SubscriptionInfo readTag;
    /**
     * Filled lazily by getId and never cleared, so a later change to the binder's id is not seen.
     */
    public String cachedId = null;

    public SubscriptionApp(GroupBinder binder, MyProfileInteractor myProfileInteractor) {
        this.binder = binder;
        // Built once per app; both read-state methods search the user's tags for the key held
        // here.
        this.readTag = new SubscriptionInfo(myProfileInteractor, binder.getBinderId());
    }

    public void downloadCover(DownloadCallback callback) {
        Log.d("SubscriptionApp", "downloadCover({})...", getId());
        CoverDownloadListener coverListener = null;
        if (null != callback) {
            // With a null callback the binder is still asked to download, and it is passed a null
            // listener.
            coverListener = new CoverDownloadListener(this, callback);
        }
        binder.downloadCover(coverListener);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (this == obj) return true;
        if (obj instanceof SubscriptionApp) {
            SubscriptionApp other = (SubscriptionApp) obj;
            // Equal when both wrap the same binder object, or otherwise when their binder ids
            // match.
            return binder == other.binder ||
                    getId().equals(other.getId());
        }
        return false;
    }

    public String getCoverPath() {
        return binder.getCoverPath();
    }

    public long getCreatedTime() {
        return binder.getCreatedTime();
    }

    public String getId() {
        if (null == cachedId)
            cachedId = binder.getBinderId();
        return cachedId;
    }

    public SubscriptionArticle getLastArticle() {
        BinderFeed feed = binder.getLastFeed();
        // A new article wrapper is created on every call; the result is null when the binder has
        // no feed.
        return null != feed ?
                new SubscriptionArticle(feed) : null;
    }

    public long getLastUpdateTime() {
        return binder.getLastUpdatedTime();
    }

    public String getName() {
        return binder.getName();
    }

    public long getUpdatedTime() {
        return binder.getUpdatedTime();
    }

    public boolean hasCover() {
        return binder.hasCover();
    }

    public boolean hasUnreadArticles() {
        // This only check last feed?
        final BinderFeed feed = binder.getLastFeed();
        if (null == feed) return false;
        long lastUpdatedTime = feed.getUpdatedTime();

        // Look up the user tag that stores the last read time of this app
        Iterator<MxTag> iterator = readTag.interactor.getTags().iterator();
        MxTag tag = null;
        while (iterator.hasNext()) {
            MxTag next = iterator.next();
            if (readTag.tagKey.equals(next.getKey())) {
                tag = next;
                break;
            }
        }

        // A missing tag means nothing has been read yet, so any feed with an updated time above 0
        // counts as unread.
        long lastReadTime = 0L;
        if (tag != null) {
            try {
                // A value that does not parse as a long is logged and treated as 0, the same as
                // never read.
                lastReadTime = Long.valueOf(tag.getValue());
            } catch (Exception e) {
                Log.w("SubscriptionApp", "Illegal last read time: " + tag.getKey());
                e.printStackTrace();
                lastReadTime = 0L;
            }
        }
        // Example: a feed updated at 1200 with 1000 stored counts as unread; with 1200 stored the
        // times are equal and it counts as read.
        return lastUpdatedTime > lastReadTime;
    }

    @Override
    public int hashCode() {
        return binder.hashCode();
    }

    public void markAsRead() {
        final BinderFeed feed = binder.getLastFeed();
        if (null == feed) {
            Log.d("SubscriptionApp", "Unable to mark as read: no feed found");
            return;
        }

        // Stores the feed's updated time, not the current time, so hasUnreadArticles turns true
        // again only when a newer feed arrives.
        long updatedTime = feed.getUpdatedTime();
        Iterator<MxTag> iterator = readTag.interactor.getTags().iterator();
        MxTag tag = null;
        while (iterator.hasNext()) {
            MxTag next = iterator.next();
            if (readTag.tagKey.equals(next.getKey())) {
                tag = next;
                break;
            }
        }

        MyProfileInteractor interactor = readTag.interactor;
        if (tag == null) {
            // With no existing tag, one is created holding the time as a decimal string, and no
            // completion callback is passed.
            interactor.createUserTag(readTag.tagKey, String.valueOf(updatedTime), null);
            return;
        }
        // An existing tag is overwritten in place with the new time, again with no completion
        // callback.
        interactor.updateUserTag(tag, String.valueOf(updatedTime), null);
    }

    @Override
    public String toString() {
        return "SubscriptionApp{" +
                "id=" + getId() +
                '}';
    }

    public interface DownloadCallback {
        void onFailure(int errorCode);
        void onProgress(long completed, long length);
        void onSuccess();
    }
}
