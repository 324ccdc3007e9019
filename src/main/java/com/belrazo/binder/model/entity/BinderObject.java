/*
 * Models a binder whose values are read through keyed properties, and hands out linked entities
 * (owner, own membership in team and in binder, user binder, last feed) built from ids stored in
 * those properties. Each linked getter caches its result in a public field and reuses it while the
 * stored id is unchanged, so repeated calls return the same instance. Member and tag lists are
 * fetched by sending a RETRIEVE_LIST request with the binder's object id to the SDK, and passing a
 * new list, which is also returned, to a callback.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;


public class BinderObject extends EntityBase {

    /**
     * Caches for the linked getters below. A value written here directly is replaced on the next
     * getter call unless its id matches the stored one exactly.
     */
    public BinderFeed lastFeed;
    public BinderMember owner;
    public BinderMember myselfInTeam;
    public BinderMember myselfInBinder;
    public UserBinder userBinder;

    public String getName() {
        return super.getProperty("name");
    }

    public long getRevision() {
        return super.getPropertyLongValue("revision");
    }

    /**
     * With no owner id it returns a fresh blank BinderMember, never null, and each such call
     * builds another one. A cached owner is reused only on an exact, case-sensitive id match.
     */
    public BinderMember getOwner() {
        String ownerId = super.getProperty("owner");
        if (StringChecks.isEmpty(ownerId)) {
            owner = new BinderMember();
            return owner;
        }
        if (null != owner) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(owner.getId(), ownerId)) {
                return owner;
            }
        }

        owner = new BinderMember();
        owner.setId(ownerId);
        owner.setObjectId(mObjectId);
        return owner;
    }

    public int getAccessType() {
        return super.getPropertyIntValue("access_type");
    }

    /**
     * True for editor (200) and owner (300) access and any higher value; viewer (100) and 0 give
     * false.
     */
    public boolean canWrite() {
        return (getAccessType() >= 200);
    }

    /**
     * Unlike getMyselfInBinder, an empty self_member gives a blank member instead of null, so
     * callers cannot test for null to detect absence.
     */
    public BinderMember getMyselfInTeam() {
        String myselfId = super.getProperty("self_member");
        if (StringChecks.isEmpty(myselfId)) {
            myselfInTeam = new BinderMember();
            return myselfInTeam;
        }
        if (null != myselfInTeam) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(myselfInTeam.getId(), myselfId)) {
                return myselfInTeam;
            }
        }

        myselfInTeam = new BinderMember();
        myselfInTeam.setId(myselfId);
        myselfInTeam.setObjectId(mObjectId);
        return myselfInTeam;
    }

    /**
     * Returns null when self_board_user is empty, so callers must check before use.
     */
    public BinderMember getMyselfInBinder() {
        String myselfId = super.getProperty("self_board_user");
        if (StringChecks.isEmpty(myselfId)) {
            myselfInBinder = null;
            return myselfInBinder;
        }
        if (null != myselfInBinder) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(myselfInBinder.getId(), myselfId)) {
                return myselfInBinder;
            }
        }

        myselfInBinder = new BinderMember();
        myselfInBinder.setId(myselfId);
        myselfInBinder.setObjectId(mObjectId);
        return myselfInBinder;
    }

    /**
     * The new UserBinder is bound to the SDK user id rather than to this binder's object id; an
     * empty user_board gives a blank instance, not null.
     */
    public UserBinder getUserBinder() {
        String userBinderId = super.getProperty("user_board");
        if (StringChecks.isEmpty(userBinderId)) {
            userBinder = new UserBinder();
            return userBinder;
        }
        if (null != userBinder) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(userBinder.getId(), userBinderId)) {
                return userBinder;
            }
        }

        userBinder = new UserBinder();
        userBinder.setId(userBinderId);
        userBinder.setObjectId(mBinderSdk.getUserId());
        return userBinder;
    }

    public BinderFeed getLastFeed() {
        String id = super.getProperty("last_feed");
        if (StringChecks.isEmpty(id)) {
            lastFeed = new BinderFeed();
            return lastFeed;
        }
        if (null != lastFeed) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(lastFeed.getId(), id)) {
                return lastFeed;
            }
        }

        lastFeed = new BinderFeed();
        lastFeed.setId(id);
        lastFeed.setObjectId(mObjectId);
        return lastFeed;
    }

    public long getUpdatedTime() {
        return 0;
    }

    public long getCreatedTime() {
        return 0;
    }

    public long getUsedTotalSize() {
        return super.getPropertyLongValue("total_size");
    }

    public int getMemberCount() {
        // The long property is narrowed by a cast, so values beyond int range wrap instead of
        // failing.
        return (int) super.getPropertyLongValue("members_count");
    }

    public int getPendingInvitesCount() {
        return (int) super.getPropertyLongValue("pending_delegate_feed_count");
    }

    public int getAssignedToMeTodoCount() {
        return (int) super.getPropertyLongValue("assign_to_me_todo_count");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isMemberApproveEnabled() {
        return super.getPropertyBoolValue("is_owner_delegate_enabled");
    }

    public boolean isAnonymousBinder() {
        return super.getPropertyBoolValue("is_anonymous_board");
    }

    public List<BinderMember> getMembers() {
        return getMembers(false);
    }

    /**
     * The returned list is the same instance handed to MembersRetrieveCallback along with this
     * binder and the delegates flag. Its contents are whatever that callback has added by the time
     * the caller reads it.
     */
    public List<BinderMember> getMembers(boolean delegates) {
        ArrayList<BinderMember> members = new ArrayList<>();
        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setObjectId(mObjectId);
        request.addDataItem("property", "users");
        mBinderSdk.sendRequest(request, new MembersRetrieveCallback(this, members, delegates));
        return members;
    }

    public List<AbsTodo> getMyTodoList() {
        List<AbsTodo> todos = new ArrayList<>();
        ArrayList<String> todoIds = super.getPropertyStringArrayValue("assign_to_me_todo");

        if (null != todoIds) {
            for (String id : todoIds) {
                BinderTodo todo = new BinderTodo();
                todo.setId(id);
                todo.setObjectId(mObjectId);
                todos.add(todo);
            }
        }

        return todos;
    }

    /**
     * Follows the same pattern as getMembers, with the tags property and TagsRetrieveCallback.
     */
    public List<BinderTag> getTags() {
        ArrayList<BinderTag> tags = new ArrayList<>();
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        request.setObjectId(mObjectId);
        request.addDataItem("property", "tags");
        mBinderSdk.sendRequest(request, new TagsRetrieveCallback(this, tags));
        return tags;
    }

    public String getDescription() {
        return super.getProperty("description");
    }

    public boolean isPersonalRoom() {
        return super.getPropertyBoolValue("is_personal_room");
    }

    public String getEmailAddress() {
        return super.getProperty("email_address");
    }

    public boolean isCall() {
        return super.getPropertyBoolValue("iscall");
    }

    public boolean isConversation() {
        return super.getPropertyBoolValue("isconversation");
    }

}
