/*
 * Wraps a team, whose properties give its name, type, owner flag and counts. getMembers asks the
 * server for the team's users and returns a list that a listener fills.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.core.internal.TeamMembersResponseListener;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserTeam extends EntityBase {
    public UserTeam() {
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public int getMemberCount() {
        return (int) super.getPropertyLongValue("members_count");
    }

    public List<TeamMember> getMembers() {
        ArrayList<TeamMember> arrayList = new ArrayList<>();
        // Every call sends a new RETRIEVE_LIST request for group_users, addressed by the team id
        // read from the id property, and logs the request.
        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setObjectId(getTeamId());
        request.addDataItem("property", "group_users");
        Log.i("UserTeam", "getMembers(), request={}", request);
        // The listener fills the list with the members from the response.
        this.mBinderSdk.sendRequest(request, new TeamMembersResponseListener(this, arrayList));
        // The list is returned right after the request is sent, so its contents depend on when the
        // listener adds the members.
        return arrayList;
    }

    public String getName() {
        return super.getProperty("name");
    }

    public String getTeamId() {
        return super.getProperty("id");
    }

    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public boolean isOwner() {
        return super.getPropertyBoolValue("is_owner");
    }

    public UserTeam(String str, String str2) {
        super(str, str2);
    }
}
