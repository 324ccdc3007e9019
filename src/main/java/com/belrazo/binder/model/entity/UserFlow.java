/*
 * Wraps a user flow entry and builds the BinderFlow and InnerBinder it points to. The binder id
 * and the flow are cached in fields.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

public class UserFlow extends EntityBase {
    public String cachedBinderId;
    public BinderFlow cachedFlow;

    public String getBinderId() {
        if (this.cachedBinderId == null) {
            this.cachedBinderId = super.getProperty("user_flow_board_id");
        }
        return this.cachedBinderId;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderFlow getFlow() {
        String property = super.getProperty("user_flow_flow");
        // With no flow id, the last cached flow is returned as it is, possibly null, and the cache
        // is not cleared.
        if (StringChecks.isEmpty(property)) {
            return this.cachedFlow;
        }
        BinderFlow binderFlow = this.cachedFlow;
        // A new BinderFlow is built only when the id differs, and it takes its object id from
        // user_flow_board. getBinderId is called to fill the binder id cache, and its result is
        // unused.
        if (binderFlow == null || !TextMatcher.CASE_SENSITIVE.contentEquals(binderFlow.getId(), property)) {
            BinderFlow binderFlow2 = new BinderFlow();
            this.cachedFlow = binderFlow2;
            binderFlow2.setId(property);
            this.cachedFlow.setObjectId(super.getProperty("user_flow_board"));
            getBinderId();
        }
        return this.cachedFlow;
    }

    public InnerBinder getInnerBinder() {
        // Builds a new InnerBinder on every call; nothing is cached.
        InnerBinder innerBinder = new InnerBinder();
        innerBinder.setObjectId(super.getProperty("user_flow_board"));
        return innerBinder;
    }

    public long getLastFeedUpdatedTime() {
        return super.getPropertyLongValue("timestamp");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }
}
