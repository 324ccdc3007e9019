/*
 * Keeps TeamMember objects for a team in the interactor's teamMembers map, keyed by the "id" of
 * each "group_users" item. onExecute handles the first subscribe result. Each listed id is
 * resolved from the map, missing members are created with the team id and cached, and the whole
 * list goes to the one-shot callback, or the error code and description go to onError. onResponse
 * handles later pushes. It groups items by "operation" into added, updated and removed members
 * while changing the map, then notifies the interactor's profileCallback. Both methods share the
 * map, so a member created by either is the instance later reported as updated or removed.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to handle team member list related SDK subscribe response and notify the event to interactor's listener.
 */
public final class TeamMembersSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the teamMembers map, the team whose id stamps new members, and profileCallback for
     * pushed changes.
     */
    public final TeamProfileInteractorImpl interactor;
    /**
     * Receives only the onExecute result; when null, that result is dropped.
     */
    public final Interactor.Callback callback;

    public TeamMembersSubscribeListener(TeamProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String subscription) {
        // A null response is logged and ignored, and no callback runs.
        if (response == null) {
            Log.w("TeamProfileInteractorImpl", "handleTeamMemberResponse(), no response content!");
            return;
        }
        if (response.isRequestSuccess()) {
            // Empty when data or "group_users" is missing, so a success still completes with an
            // empty list.
            List<TeamMember> members = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("group_users");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        // One instance per id: an existing member is reused, otherwise a new one
                        // gets the team id as its object id and is stored in the map before it is
                        // added.
                        TeamMember member = (TeamMember) interactor.teamMembers.get(id);
                        if (member == null) {
                            member = new TeamMember();
                            member.setId(id);
                            member.setObjectId(interactor.team.getTeamId());
                            interactor.teamMembers.put(id, member);
                        }
                        members.add(member);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(members);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        if (response == null) {
            Log.w("TeamProfileInteractorImpl", "handleTeamMemberUpdate(), no response content!");
            return;
        }
        // A failed push is ignored and notifies nothing.
        if (response.isRequestSuccess()) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("group_users");
                // These lists are created lazily on first use, so each stays null if no item of
                // that kind arrives.
                List<TeamMember> addedMembers = null;
                List<TeamMember> updatedMembers = null;
                List<TeamMember> removedMembers = null;
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        String operation = item.stringValueWithKey("operation");
                        // ADD reuses a cached member when present. For example, an ADD for an id
                        // already loaded by onExecute reports that same instance as added.
                        if ("ADD".equals(operation)) {
                            TeamMember member = (TeamMember) interactor.teamMembers.get(id);
                            if (member == null) {
                                member = new TeamMember();
                                member.setId(id);
                                member.setObjectId(interactor.team.getTeamId());
                                interactor.teamMembers.put(id, member);
                            }
                            if (addedMembers == null) {
                                addedMembers = new ArrayList<>();
                            }
                            addedMembers.add(member);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE ignores ids not in the map.
                            TeamMember member = (TeamMember) interactor.teamMembers.get(id);
                            if (member != null) {
                                if (updatedMembers == null) {
                                    updatedMembers = new ArrayList<>();
                                }
                                updatedMembers.add(member);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the id from the map; only members that were present
                            // are reported as removed.
                            TeamMember member = (TeamMember) interactor.teamMembers.remove(id);
                            if (member != null) {
                                if (removedMembers == null) {
                                    removedMembers = new ArrayList<>();
                                }
                                removedMembers.add(member);
                            }
                        }
                    }
                }
                // Events are sent only when the response carried data and only for non-null,
                // non-empty lists, in the order added, updated, removed.
                if (interactor.profileCallback != null) {
                    if (addedMembers != null && !addedMembers.isEmpty()) {
                        interactor.profileCallback.onTeamMembersAdded(addedMembers);
                    }
                    if (updatedMembers != null && !updatedMembers.isEmpty()) {
                        interactor.profileCallback.onTeamMembersUpdated(updatedMembers);
                    }
                    if (removedMembers != null && !removedMembers.isEmpty()) {
                        interactor.profileCallback.onTeamMembersRemoved(removedMembers);
                    }
                }
            }
        }
    }
}
