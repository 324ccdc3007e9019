/*
 * Receives room-user created, updated and deleted notifications and only logs each list under one
 * tag, with no other effect.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.util.Log;

import java.util.List;

public final class RoomUsersLogCallback implements BinderInteractor.OnRoomUserCallback {

    @Override
    public final void onRoomUsersCreated(List list) {
        Log.i("o90", "onRoomUsersCreated==" + list);
    }

    @Override
    public final void onRoomUsersUpdated(List list) {
        Log.i("o90", "onRoomUsersUpdated==" + list);
    }

    @Override
    public final void onRoomUsersDeleted(List list) {
        Log.i("o90", "onRoomUsersDeleted==" + list);
    }
}
