/*
 * Keeps the interactor's tagCache of SessionRoster objects, keyed by waiting-user id, in step with
 * the server's waiting_users list for one binder. onExecute handles a full listing: it creates a
 * roster for each id not yet cached and hands the caller a snapshot of the whole cache. onResponse
 * handles change entries tagged ADD, UPDATE or DELETE, edits the same cache and reports the
 * affected rosters to the interactor's roomUserCallback. Both paths go through the interactor's
 * cache, so a roster created by one is the instance the other finds.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderWaitingUsersListener implements MxBinderSdk.OnSubscribeListener {

    /**
     * Supplies the shared tagCache, the SDK handle and the binder whose object id new rosters are
     * tied to.
     */
    public final BinderInteractorImpl binderInteractor;
    /**
     * Receives the listing result or error from onExecute; onResponse never uses it.
     */
    public final Interactor.Callback callback;

    public BinderWaitingUsersListener(final BinderInteractorImpl binderInteractor, final Interactor.Callback callback) {
        this.binderInteractor = binderInteractor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(final JsonResponse response, final String errMsg) {
        final BinderInteractorImpl interactor = binderInteractor;
        final Interactor.Callback callback = this.callback;
        // A null response is only logged, so the callback hears nothing in this case.
        if (response == null) {
            Log.w("BinderInteractorImpl", "handleWaitingUsersResponse(), no response");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> waitingUserDatas =
                    response.getDatas().datasWithKey("waiting_users");
            // A reply without a waiting_users array adds nothing but still completes with the
            // current cache contents.
            if (waitingUserDatas != null) {
                for (JsonResponseData data : waitingUserDatas) {
                    String id = data.stringValueWithKey("id");
                    // Reusing a cached roster keeps one instance per id, so objects already handed
                    // out stay the ones later updates refer to.
                    SessionRoster roster = (SessionRoster) interactor.tagCache.get(id);
                    if (roster == null) {
                        roster = new SessionRoster(interactor.binderSdk,
                                interactor.binder.getObjectId(), id);
                        interactor.tagCache.put(id, roster);
                    }
                }
            }
            if (callback != null) {
                // The list is copied from every cached value, not just the ids in this reply, so
                // rosters cached earlier and not removed by a DELETE are returned too.
                callback.onCompleted(new ArrayList<SessionRoster>(interactor.tagCache.values()));
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        final BinderInteractorImpl interactor = binderInteractor;
        if (response == null) {
            Log.w("BinderInteractorImpl", "handleWaitingUsersUpdate(), no response");
            return;
        }
        // A failed update is neither logged nor forwarded to any callback.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<SessionRoster> updatedUsers = new ArrayList<SessionRoster>();
            List<SessionRoster> createdUsers = new ArrayList<SessionRoster>();
            List<SessionRoster> deletedUsers = new ArrayList<SessionRoster>();
            JsonResponseData respData = response.getDatas();
            List<JsonResponseData> waitingUserDatas = respData.datasWithKey("waiting_users");
            if (waitingUserDatas != null) {
                for (JsonResponseData waitingData : waitingUserDatas) {
                    String id = waitingData.stringValueWithKey("id");
                    String operation = waitingData.stringValueWithKey("operation");

                    // ADD on an id already cached reuses that roster and still reports it as
                    // created.
                    if ("ADD".equals(operation)) {
                        SessionRoster roster = (SessionRoster) interactor.tagCache.get(id);
                        if (roster == null) {
                            roster = new SessionRoster(interactor.binderSdk,
                                    interactor.binder.getObjectId(), id);
                            interactor.tagCache.put(id, roster);
                        }
                        createdUsers.add(roster);
                    } else if ("UPDATE".equals(operation)) {
                        // UPDATE for an id not in the cache is skipped; DELETE for an absent id is
                        // skipped too, and any other operation value is ignored.
                        SessionRoster roster = (SessionRoster) interactor.tagCache.get(id);
                        if (roster != null) {
                            updatedUsers.add(roster);
                        }
                    } else if ("DELETE".equals(operation)) {
                        SessionRoster deletedRoster = (SessionRoster) interactor.tagCache.remove(id);
                        if (deletedRoster != null) {
                            deletedUsers.add(deletedRoster);
                        }
                    }
                }
            }
            // Example: entries a ADD (uncached), b UPDATE (uncached), c DELETE (cached) give
            // created [a], updated [], deleted [c], so onRoomUsersCreated then onRoomUsersDeleted
            // fire and onRoomUsersUpdated does not. Calls run in created, updated, deleted order
            // and only for non-empty lists; with no roomUserCallback the cache is still changed.
            if (interactor.roomUserCallback != null) {
                if (!createdUsers.isEmpty()) {
                    interactor.roomUserCallback.onRoomUsersCreated(createdUsers);
                }
                if (!updatedUsers.isEmpty()) {
                    interactor.roomUserCallback.onRoomUsersUpdated(updatedUsers);
                }
                if (!deletedUsers.isEmpty()) {
                    interactor.roomUserCallback.onRoomUsersDeleted(deletedUsers);
                }
            }
        }
    }
}
