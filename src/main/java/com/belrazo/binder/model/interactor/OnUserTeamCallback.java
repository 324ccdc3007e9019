package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserTeam;

import java.util.List;

/**
 * Told of the user's teams changing on the team subscription (UserTeamsUpdateSubscribeListener).
 */
public interface OnUserTeamCallback {
    void onTeamsCreated(List<UserTeam> teams);

    void onTeamsUpdated(List<UserTeam> teams);

    void onTeamsDeleted(List<UserTeam> teams);
}
