/*
 * Static converters that turn the data inside a UserBinder into SDK model objects: its category,
 * the actor of its last feed, and its members, with each member wrapped in UserImpl.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.sdk.chat.impl.CategoryImpl;
import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

public class DataMapper {
    public static Category getCategory(UserBinder userBinder) {
        UserCategory category = userBinder.getCategory();
        // A binder without a category gives null, not an empty CategoryImpl.
        if (category == null) {
            return null;
        }
        return new CategoryImpl(category);
    }

    public static User getLastFeedMember(UserBinder userBinder) {
        BinderFeed lastFeed = userBinder.getInnerBinder().getLastFeed();
        // Returns null when the binder has no last feed or that feed has no actor.
        if (lastFeed != null) {
            BinderMember actor = lastFeed.getActor();
            if (actor != null) {
                return new UserImpl(actor);
            }
        }

        return null;
    }

    public static List<User> getLatestUpdatedMembers(UserBinder userBinder) {
        // Gives the same full member list as getMembersFromUserBinder, with no filtering or
        // ordering by update time.
        return getMembersFromUserBinder(userBinder);
    }

    public static List<User> getMembersFromUserBinder(UserBinder userBinder) {
        final List<User> members = new ArrayList<User>();
        final List<BinderMember> membersInternal = userBinder.getInnerBinder().getMembers();

        for (BinderMember member : membersInternal) {
            // Null entries are skipped, so the result can be shorter than the binder's own member
            // list.
            if (member != null) {
                members.add(new UserImpl((member)));
            }
        }

        return members;
    }


}
