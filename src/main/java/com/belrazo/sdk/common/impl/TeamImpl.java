/*
 * Read-only SDK view of a UserTeam. It copies the id, the name, every member as a UserImpl and the
 * owner once, in the constructor. Parceling writes only the team's id and object id, and
 * TeamImplCreator is the object that reads parcels back.
 */
package com.belrazo.sdk.common.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.TeamImplCreator;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.sdk.common.model.Team;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

public class TeamImpl implements Team {

    public final UserTeam userTeam;

    public final String teamId;

    public final String teamName;

    public final ArrayList<User> members;

    public final UserImpl owner;

    public TeamImpl(UserTeam team) {
        this.userTeam = team;

        teamId = team.getTeamId();
        teamName = team.getName();
        // team and its member list must be non-null or construction throws; every member is
        // wrapped, the owner included.
        List<TeamMember> internalMembers = team.getMembers();
        members = new ArrayList<>();
        for (TeamMember member : internalMembers) {
            members.add(new UserImpl(member));
        }

        TeamMember ownerUser = null;
        // The members are read again to find the first one flagged as owner; if none is flagged,
        // owner stays null.
        internalMembers = this.userTeam.getMembers();
        for (TeamMember member : internalMembers) {
            if (member.isOwner()) {
                ownerUser = member;
                break;
            }
        }
        owner = ownerUser != null ? new UserImpl(ownerUser) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<User> getMembers() {
        // Returns the internal list itself, so a caller that changes it changes what this team
        // reports.
        return members;
    }

    @Override
    public User getOwner() {
        return owner;
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public String getTeamName() {
        return teamName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two ids are written; members, name and owner are not.
        dest.writeString(userTeam.getId());
        dest.writeString(userTeam.getObjectId());
    }

    public static final Parcelable.Creator<TeamImpl> CREATOR = new TeamImplCreator();
}
