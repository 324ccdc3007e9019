/*
 * Keeps the interactor's teamMap in step with team change pushes and reports each kind of change
 * to onUserTeamCallback. A pushed reply lists groups, each with an id and an operation of ADD,
 * UPDATE or DELETE. ADD reuses or creates a UserTeam owned by the SDK's current user, UPDATE only
 * collects teams already in the map, and DELETE removes them. The executed reply instead goes to
 * handleRetrieveTeamsResponse with the stored callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户队伍信息的订阅消息监听器。
 *
 */
public final class UserTeamsUpdateSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final UserTeamsInteractorImpl interactor;
    public final Interactor.Callback     callback;

    public UserTeamsUpdateSubscribeListener(UserTeamsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        List<UserTeam> teams = null;
        List<UserTeam> deleted = null;
        List<UserTeam> updated = null;
        Log.i("UserTeamsInteractorImpl", "handleTeamsUpdate(), response={}", response);
        // Failed or null pushes are ignored without telling any callback.
        if (response != null && response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData content = response.getDatas();
            if (content != null) {
                List<JsonResponseData> itemList = content.datasWithKey("groups");
                if (itemList != null) {
                    // The map is locked for the whole batch, so other code synchronizing on it
                    // sees either none or all of this batch's adds and removes.
                    synchronized (this.interactor.teamMap) {
                    for (JsonResponseData item : itemList) {
                        String teamId = item.stringValueWithKey("id");
                        String operation = item.stringValueWithKey("operation");
                        // Operations other than ADD, UPDATE and DELETE are skipped.
                        if ("ADD".equals(operation)) {
                            if (teams == null) {
                                teams = new ArrayList<>();
                            }
                            UserTeam team = this.interactor.teamMap.get(teamId);
                            // An ADD for a team already in the map reuses that object. For
                            // example, two ADDs for the same id keep one map entry but list the
                            // team twice in the created batch.
                            if (team == null) {
                                team = new UserTeam(this.interactor.binderSdk.getUserId(), teamId);
                                this.interactor.teamMap.put(teamId, team);
                            }
                            teams.add(team);
                        } else if ("UPDATE".equals(operation)) {
                            UserTeam team2 = this.interactor.teamMap.get(teamId);
                            // An UPDATE for an unknown id is dropped rather than creating the
                            // team.
                            if (team2 != null) {
                                if (updated == null) {
                                    updated = new ArrayList<>();
                                }
                                updated.add(team2);
                            }
                        } else if ("DELETE".equals(operation)) {
                            UserTeam team3 = this.interactor.teamMap.remove(teamId);
                            if (team3 != null) {
                                if (deleted == null) {
                                    deleted = new ArrayList<>();
                                }
                                deleted.add(team3);
                            }
                        }
                    }
                    }
                    // Callbacks run after the lock is released, in the order created, updated,
                    // deleted, and only for non-empty lists. For example, a push with one ADD and
                    // one DELETE of an unknown id fires just onTeamsCreated.
                    if (this.interactor.onUserTeamCallback != null) {
                        if (!(teams == null || teams.isEmpty())) {
                            this.interactor.onUserTeamCallback.onTeamsCreated(teams);
                        }
                        if (updated != null && !updated.isEmpty()) {
                            this.interactor.onUserTeamCallback.onTeamsUpdated(updated);
                        }
                        if (deleted != null && !deleted.isEmpty()) {
                            this.interactor.onUserTeamCallback.onTeamsDeleted(deleted);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onExecute(JsonResponse response, String requestId) {
        this.interactor.handleRetrieveTeamsResponse(response, this.callback);
    }
}
