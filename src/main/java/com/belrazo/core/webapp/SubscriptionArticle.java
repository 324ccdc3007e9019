/*
 * Wraps a BinderFeed as a subscription article identified by its binder id and feed sequence;
 * equals and hashCode both use that id.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;

public class SubscriptionArticle {

    public final BinderFeed feed;

    public SubscriptionArticle(BinderFeed feed) {
        this.feed = feed;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (this == obj) return true;
        if (obj instanceof SubscriptionArticle) {
            SubscriptionArticle other = (SubscriptionArticle) obj;
            return getId().equals(other.getId());
        }
        return false;
    }

    public final String getId() {
        // Example: binder id "b1" with sequence 7 gives the id "b1-7".
        return feed.getBinderId() +
                "-" +
                feed.getSequence();
    }

    public long getTimestamp() {
        return feed.getTimestamp();
    }

    public final String getTitle() {
        // Only feed types 200, 270 and 240 produce a title, which is the first page's name; any
        // other type, or one of these with no first page, gives null.
        switch (feed.getType()) {
            case 200:
            case 270:
            case 240: {
                BinderPage page = feed.getFirstPage();
                if (null != page)
                    return page.getName();
                break;
            }
            default:
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Hashes the same id string that equals compares, so equal articles always share a hash.
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return "SubscriptionArticle{" +
                "id=" + getId() +
                '}';
    }
}
