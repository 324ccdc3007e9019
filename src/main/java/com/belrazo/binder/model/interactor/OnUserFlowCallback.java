package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserFlow;

import java.util.List;

/**
 * Told of the signed-in user's flows changing on the user subscription (UserFlowsListener reports
 * each kind once per message, and only when it has entries).
 */
public interface OnUserFlowCallback {
    void onUserFlowsCreated(List<UserFlow> flows);

    void onUserFlowsUpdated(List<UserFlow> flows);

    void onUserFlowsDeleted(List<UserFlow> flows);
}
