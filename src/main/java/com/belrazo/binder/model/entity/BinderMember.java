/*
 * Wraps a member record whose values are read by key through the inherited property getters; most
 * methods turn one key into a typed answer, such as the member kind from getType or the access
 * role from access_type. getTeam is the only method with state: it keeps the last UserTeam it
 * built in the team field and rebuilds it whenever the stored group id changes.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

public class BinderMember extends UserObject {

    public UserTeam team;

    /**
     * Any type other than 1 or 2 counts as personal, so an org member (type 3) also returns true
     * here.
     */
    public boolean isPersonal() {
        return !isTeam() && !isOrg();
    }

    public boolean isTeam() {
        return getType() == 1;
    }

    public boolean isOrg() {
        return getType() == 2;
    }

    public boolean isOrgMember() {
        return getType() == 3;
    }

    public boolean isBoardUserDeleted() {
        return super.getPropertyBoolValue("is_board_user_deleted");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    /**
     * Clears the cache and returns null when group is empty. A cached team is kept only while its
     * id matches group exactly, case included; otherwise a new one is built and bound to the SDK
     * user id rather than to this member's object id.
     */
    public UserTeam getTeam() {
        String teamId = super.getProperty("group");
        if (StringChecks.isEmpty(teamId)) {
            team = null;
        } else {
            if (null != team) {
                if (TextMatcher.CASE_SENSITIVE.contentEquals(team.getId(), teamId)) {
                    return team;
                }
            }
            team = new UserTeam();
            team.setId(teamId);
            team.setObjectId(mBinderSdk.getUserId());
        }
        return team;
    }

    public boolean isEditor() {
        return (200 == super.getPropertyIntValue("access_type"));
    }

    /**
     * The three roles are distinct values of one access_type key, so any value other than 100, 200
     * or 300 makes all three checks return false.
     */
    public boolean isOwner() {
        return (300 == super.getPropertyIntValue("access_type"));
    }

    public boolean isViewer() {
        return (100 == super.getPropertyIntValue("access_type"));
    }

    public String getTeamName() {
        return super.getProperty("team_name");
    }

    @Override
    public String getOrgId() {
        return super.getProperty("board_user_group_id");
    }

    public long getPicture2xSequence() {
        return super.getPropertyLongValue("picture2x_sequence");
    }

    public long getPictureSequence() {
        return super.getPropertyLongValue("picture_sequence");
    }

    public boolean isDelegate() {
        return super.getPropertyBoolValue("is_owner_delegate");
    }

    public long getAccessedTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    public long getCreateTime() {
        return super.getPropertyLongValue("created_time");
    }

    public int getNotificationLevel() {
        return super.getPropertyIntValue("push_notification_level");
    }

    public boolean isBot() {
        return (100 == getLoginType());
    }
}
