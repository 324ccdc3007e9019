/*
 * Mirrors the current user's meets into the interactor's meetCache from a subscription. onExecute
 * loads the meets list and creates a UserBinder per id through UserBinderFactory, tagged with the
 * binderSdk user id. It then completes the callback with the cache's values. onResponse applies
 * per-entry operations to the same cache and reports created, updated and deleted meets to
 * onUserMeetCallback, so meets loaded first are the ones later updates and deletes find.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class UserMeetsSubscriber implements MxBinderSdk.OnSubscribeListener {
    public final UserMeetsInteractorImpl interactor;
    /**
     * Receives only the initial load's result or error; later changes go to onUserMeetCallback.
     */
    public final Interactor.Callback callback;

    public UserMeetsSubscriber(UserMeetsInteractorImpl userMeetsInteractorImpl, Interactor.Callback callback) {
        this.interactor = userMeetsInteractorImpl;
        this.callback = callback;
    }

    // Initial load: caches every meet and hands the whole cache to the callback.
    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        UserMeetsInteractorImpl userMeetsInteractorImpl = this.interactor;
        Interactor.Callback callback = this.callback;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> meets = jsonResponse.getDatas().datasWithKey("meets");
            if (meets != null) {
                for (JsonResponseData meetData : meets) {
                    String id = meetData.stringValueWithKey("id");
                    // Unlike the ADD path below, a fresh entity is created and put for every id,
                    // replacing any cached entry with the same id.
                    UserBinder meet = UserBinderFactory.createWithId(id);
                    meet.setObjectId(userMeetsInteractorImpl.binderSdk.getUserId());
                    userMeetsInteractorImpl.meetCache.put(id, meet);
                }
            }
            if (callback != null) {
                // Completes with every value in the cache, including meets cached before this
                // response, not just the ones it listed.
                callback.onCompleted(userMeetsInteractorImpl.meetCache.values());
            }
        } else if (callback != null) {
            // Errors here report code 0 and the response's toString as the message, not the
            // response's own error code and description.
            callback.onError(0, jsonResponse.toString());
        }
    }

    // Incremental updates: applies ADD/UPDATE/DELETE to the cache and notifies the listener.
    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        UserMeetsInteractorImpl userMeetsInteractorImpl = this.interactor;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> meets = jsonResponse.getDatas().datasWithKey("meets");
            if (meets != null) {
                // Each list is created only when its first entry arrives, so a group with no
                // entries stays null and is not reported.
                List created = null;
                List<UserBinder> updated = null;
                List<UserBinder> deleted = null;
                for (JsonResponseData meetData : meets) {
                    String id = meetData.stringValueWithKey("id");
                    String operation = meetData.stringValueWithKey("operation");
                    if ("ADD".equals(operation)) {
                        // An ADD reuses a cached meet if one exists, keeping one instance per id,
                        // and still lists it as created.
                        UserBinder meet = userMeetsInteractorImpl.meetCache.get(id);
                        if (meet == null) {
                            meet = UserBinderFactory.createWithId(id);
                            meet.setObjectId(userMeetsInteractorImpl.binderSdk.getUserId());
                            userMeetsInteractorImpl.meetCache.put(id, meet);
                        }
                        if (created == null) {
                            created = new ArrayList<>();
                        }
                        created.add(meet);
                    } else if ("UPDATE".equals(operation)) {
                        UserBinder userBinder = userMeetsInteractorImpl.meetCache.get(id);
                        // An UPDATE for a meet that is not in the cache is skipped; the cached
                        // entity itself is not changed here.
                        if (userBinder != null) {
                            if (updated == null) {
                                updated = new ArrayList<>();
                            }
                            updated.add(userBinder);
                        }
                    } else if ("DELETE".equals(operation)) {
                        // A DELETE removes the meet from the cache and lists the removed instance;
                        // an unknown id reports nothing.
                        UserBinder userBinder = userMeetsInteractorImpl.meetCache.remove(id);
                        if (userBinder != null) {
                            if (deleted == null) {
                                deleted = new ArrayList<>();
                            }
                            deleted.add(userBinder);
                        }
                    }
                }
                // Notifications go out in the order created, updated, deleted; without
                // onUserMeetCallback the cache changes with nothing notified. Example: [ADD x,
                // DELETE y] with y cached gives onMeetsCreated([x]) and then onMeetsDeleted([y]).
                if (userMeetsInteractorImpl.onUserMeetCallback != null) {
                    if (created != null && !created.isEmpty()) {
                        userMeetsInteractorImpl.onUserMeetCallback.onMeetsCreated(created);
                    }
                    if (updated != null && !updated.isEmpty()) {
                        userMeetsInteractorImpl.onUserMeetCallback.onMeetsUpdated(updated);
                    }
                    if (deleted != null && !deleted.isEmpty()) {
                        userMeetsInteractorImpl.onUserMeetCallback.onMeetsDeleted(deleted);
                    }
                }
            }
        }
    }
}
