package com.belrazo.binder.model.entity;

/**
 * A member of one of the user's teams: a user object kept under the team, with the team's id.
 */
public class TeamMember extends UserObject {

    public TeamMember() {
        super();
    }

    public TeamMember(String objectId, String itemId) {
        super();
        setObjectId(objectId);
        setId(itemId);
    }

    public boolean isOwner() {
        return super.getPropertyBoolValue("is_owner");
    }

    public String getTeamId() {
        return super.getProperty("team_id");
    }
}
