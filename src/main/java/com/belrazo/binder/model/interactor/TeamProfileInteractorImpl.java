/*
 * Manages one team's profile through the binder SDK: a live subscription to the team, a second
 * live subscription to its member list, and one-off requests to rename, delete, leave, add or
 * remove members and assign an owner. init has to supply the team first, since every request reads
 * its ids. The two subscriptions keep separate ids in teamSubscribeId and membersSubscribeId.
 * Subscribing again replaces the old listener, and cleanup ends both. Each one-off request passes
 * sendRequest a per-call listener that wraps the caller's callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.core.internal.TeamUpdateListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;
import app.text.TextMatcher;

public class TeamProfileInteractorImpl implements TeamProfileInteractor {

    public final MxBinderSdk sdk = SdkFactory.getBinderSdk();
    public UserTeam team;
    public TeamProfileInteractor.OnTeamProfileCallback profileCallback;

    public String teamSubscribeId; // subscribe id for team
    public String membersSubscribeId; // subscribe id for team members
    public final HashMap pendingRequests = new HashMap();
    /** The team's members by id, filled by TeamMembersSubscribeListener. */
    public final HashMap teamMembers = new HashMap();

    @Override
    public void init(UserTeam team1, TeamProfileInteractor.OnTeamProfileCallback callback) {
        team = team1;
        profileCallback = callback;
    }

    @Override
    public void cleanup() {
        // The team subscription is ended with a server request, but the members subscription only
        // has its listener removed locally.
        unsubscribe();
        if (!StringChecks.isEmpty(membersSubscribeId)) {
            sdk.unregisterSubscribeListener(membersSubscribeId);
            membersSubscribeId = null;
        }
    }

    @Override
    public void subscribe() {
        // Any earlier team subscription is ended first, including its UNSUBSCRIBE_GROUP request,
        // so at most one team listener is registered.
        unsubscribe();
        teamSubscribeId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(teamSubscribeId, new TeamUpdateListener(this));
        final JsonRequest jsonReq = new JsonRequest("SUBSCRIBE_GROUP");
        jsonReq.setRequestId(teamSubscribeId);
        jsonReq.setObjectId(team.getTeamId());
        jsonReq.setSubscribe(true);
        Log.i("TeamProfileInteractorImpl", "subscribe(), request={}", jsonReq);
        sdk.sendLongRequest(jsonReq);
    }

    @Override
    public void unsubscribe() {
        // Nothing happens when no team subscription is active, so calling this twice in a row
        // sends only one request.
        if (!StringChecks.isEmpty(teamSubscribeId)) {
            final JsonRequest jsonReq = new JsonRequest("UNSUBSCRIBE_GROUP");
            jsonReq.setRequestId(teamSubscribeId);
            jsonReq.setObjectId(team.getTeamId());
            Log.i("TeamProfileInteractorImpl", "unsubscribe(), request={}", jsonReq);
            // The unsubscribe goes out with no response listener, and the local listener is
            // removed right away without waiting for a reply.
            sdk.sendRequest(jsonReq, null);
            sdk.unregisterSubscribeListener(teamSubscribeId);
            teamSubscribeId = null;
        }
    }

    @Override
    public void subscribeTeamMembers(final Interactor.Callback<List<TeamMember>> callback) {
        // Any earlier members listener is replaced without a server-side unsubscribe.
        if (!StringChecks.isEmpty(membersSubscribeId)) {
            sdk.unregisterSubscribeListener(membersSubscribeId);
            membersSubscribeId = null;
        }

        final JsonRequest jsonReq = new JsonRequest("RETRIEVE_LIST");
        membersSubscribeId = UUID.randomUUID().toString();
        jsonReq.setRequestId(membersSubscribeId);
        jsonReq.setObjectId(team.getTeamId());
        // The listener is registered before sendLongRequest so it exists for the first reply.
        // group_users together with setSubscribe(true) asks for the member list with continuing
        // updates.
        sdk.registerSubscribeListener(membersSubscribeId, new TeamMembersSubscribeListener(this, callback));
        jsonReq.addDataItem("property", "group_users");
        jsonReq.setSubscribe(true);
        sdk.sendLongRequest(jsonReq);
    }

    @Override
    public void updateTeamName(final String name, Interactor.Callback<UserTeam> callback) {
        if (StringChecks.isEmpty(name)) {
            throw new IllegalArgumentException("name must not be empty");
        }

        final String oldName = team.getName();
        // This is an exact, case-sensitive match. Renaming "Sales" to "Sales" completes at once
        // with the current team and sends nothing, while "sales" is sent to the server.
        if (TextMatcher.CASE_SENSITIVE.contentEquals(name, oldName)) {
            // No change.
            Log.w("TeamProfileInteractorImpl", "updateTeamName(), the name is not changed, do nothing");
            if (callback != null) {
                callback.onCompleted(team);
            }
            return;
        }

        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("UPDATE_TEAM");
        // The object id is the team's getTeamId(), while the team_id data item carries getId();
        // both come from the same UserTeam.
        jsonReq.setObjectId(team.getTeamId());
        jsonReq.addDataItem("team_id", team.getId());
        jsonReq.addDataItem("name", name);
        Log.i("TeamProfileInteractorImpl", "updateTeamName(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new TeamProfileResponseListener(this, callback));
    }

    @Override
    public void deleteTeam(Interactor.Callback<UserTeam> callback) {
        JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("DELETE_TEAM");
        // Delete and leave pass the team id as an object_id data item instead of through
        // setObjectId.
        jsonReq.addDataItem("object_id", team.getTeamId());
        Log.i("TeamProfileInteractorImpl", "deleteTeam(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new TeamProfileResponseListener2(this, callback));
    }

    @Override
    public void leaveTeam(Interactor.Callback<Void> callback) {
        JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("LEAVE_TEAM");
        jsonReq.addDataItem("object_id", team.getTeamId());
        Log.i("TeamProfileInteractorImpl", "leaveTeam(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new SuccessCallbackListener2(callback));
    }

    @Override
    public void addMembers(InviteesVO vo, Interactor.Callback<Void> callback) {
        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("GROUP_ADD_MEMBER");
        jsonReq.setObjectId(team.getTeamId());

        final List<String> emails = vo.getEmails();
        // Emails and user ids are each included only when they have entries; if both are empty,
        // the request carries neither.
        if (emails != null && !emails.isEmpty()) {
            jsonReq.addDataItem("emails", emails);
        }

        final List<String> userIds = vo.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            jsonReq.addDataItem("user_ids", userIds);
        }

        Log.i("TeamProfileInteractorImpl", "addMembers(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new VoidCallbackResponseListener(callback));
    }

    @Override
    public void removeMember(TeamMember member, Interactor.Callback<TeamMember> callback) {
        // A null member is logged and dropped without calling the callback.
        if (member == null) {
            Log.w("TeamProfileInteractorImpl", "removeMember(), <member> cannot be null!");
            return;
        }

        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("GROUP_REMOVE_MEMBER");
        jsonReq.setObjectId(team.getTeamId());
        jsonReq.addDataItem("member_id", member.getId());
        Log.i("TeamProfileInteractorImpl", "removeMember(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new CompletionResponseListener(callback));
    }

    @Override
    public void setAsTeamOwner(TeamMember member, Interactor.Callback<TeamMember> callback) {
        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("GROUP_ASSIGN_OWNER");
        jsonReq.setObjectId(team.getTeamId());
        // The chosen member goes as the item id, with the team as the object id.
        jsonReq.setItemId(member.getId());
        Log.i("TeamProfileInteractorImpl", "setAsTeamOwner(), request={}", jsonReq);
        sdk.sendRequest(jsonReq, new AckResponseHandler(callback));
    }

}
