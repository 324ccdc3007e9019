package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.TeamMember;

import org.parceler.Parcel;

/**
 * Carries a TeamMember across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class TeamMemberVO extends EntityVO {
    public static final String KEY = "TeamMemberVO";

    public TeamMemberVO() {
    }

    public void copyFrom(TeamMember teamMember) {
        setObjectId(teamMember.getObjectId());
        setItemId(teamMember.getId());
    }

    public TeamMember toTeamMember() {
        TeamMember teamMember = new TeamMember();
        teamMember.setObjectId(getObjectId());
        teamMember.setId(getItemId());
        return teamMember;
    }
}
