/*
 * Builds team member entities from the server's reply to a team member query and appends them to a
 * caller-owned list. On SUCCESS, each "group_users" entry yields a TeamMember with the entry's id
 * and the team's id as object id. Other codes or missing entries add nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class TeamMembersResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserTeam team;
    /**
     * Only appended to here, so a repeated reply duplicates the members.
     */
    public final ArrayList members;

    public TeamMembersResponseListener(final UserTeam team, final ArrayList members) {
        this.team = team;
        this.members = members;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String requestId) {
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> groupUsers = response.getDatas().datasWithKey("group_users");
            if(groupUsers != null) {
                for (JsonResponseData data : groupUsers) {
                    String memberId = data.stringValueWithKey("id");
                    EntityBase member = new TeamMember();
                    member.setId(memberId);
                    // The object id ties each member back to the team that was queried.
                    member.setObjectId(this.team.getTeamId());
                    this.members.add(member);
                }
            }
        }
    }
}
