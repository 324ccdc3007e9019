package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

/**
 * This class represents a follower shared by a meber in binder.
 */
public class BinderFollower extends EntityBase {
    /**
     * The actor and flow are cached and reused only while their ids match the stored properties.
     */
    public UserObject actorUser;
    public BinderFlow flow;

    /**
     * Get the actor object of this follower
     */
    public UserObject getActor() {
        String actorId = super.getProperty("actor");
        if (!StringChecks.isEmpty(actorId)) {
            if (actorUser != null && TextMatcher.CASE_SENSITIVE.contentEquals(actorUser.getId(), actorId)) {
                return actorUser;
            }

            actorUser = new UserObject(mObjectId, actorId);
        } else {
            // An empty actor id clears the cache, so a removed actor yields null rather than the
            // earlier user.
            actorUser = null;
        }

        return actorUser;
    }

    /**
     * Get the flow object
     */
    public BinderFlow getFlow() {
        // Same rule for "current_flow". A changed id replaces the cached flow, and instances
        // returned earlier keep the old id.
        String flowId = super.getProperty("current_flow");
        if (!StringChecks.isEmpty(flowId)) {
            if (flow != null && TextMatcher.CASE_SENSITIVE.contentEquals(flow.getId(), flowId)) {
                return flow;
            }

            flow = new BinderFlow();
            flow.setId(flowId);
            flow.setObjectId(mObjectId);
        } else {
            flow = null;
        }

        return flow;
    }

    /**
     * The last visited time of the follower
     */
    public long getAccessTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    /**
     * If the flow is bookmarked or not
     *
     * @return bookmarked or not
     */
    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }
}
