/*
 * Listens to the user's binder-list subscription and keeps the interactor's binderCache, keyed by
 * binder id, in step with server pushes. The first reply is passed with the caller's callback to
 * handleBindersResponse; later pushes are sorted into added, modified and removed binders and
 * reported through userBinderCallback. Cached entities are reused per id, so callers see the same
 * UserBinder across updates.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class UserBindersSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final UserBindersInteractorImpl impl;
    public final Interactor.Callback callback;

    public UserBindersSubscribeListener(UserBindersInteractorImpl userBindersInteractorImpl, Interactor.Callback callback) {
        this.impl = userBindersInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String subId) {
        impl.handleBindersResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String subId) {
        UserBindersInteractorImpl userBindersImpl = impl;
        // Non-success pushes are ignored, with no logging and no callback.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The three lists stay null until their first entry, so a push with no matching
            // operations allocates nothing.
            List<UserBinder> added = null;
            List<UserBinder> modified = null;
            List<UserBinder> removed = null;
            List<JsonResponseData> datas = response.getDatas().datasWithKey("boards");
            if (datas != null) {
                for (JsonResponseData data : datas) {
                    String id = data.stringValueWithKey("id");
                    String operation = data.stringValueWithKey("operation");
                    if ("ADD".equals(operation)) {
                        UserBinder binder = userBindersImpl.binderCache.get(id);
                        // A binder for an unseen id is built by UserBinderFactory, given the
                        // signed-in user's id as its object id, and cached before being reported.
                        if (binder == null) {
                            binder = UserBinderFactory.createWithId(id);
                            binder.setObjectId(userBindersImpl.binderSdk.getUserId());
                            userBindersImpl.binderCache.put(id, binder);
                        }
                        if (added == null) {
                            added = new ArrayList<>();
                        }
                        added.add(binder);
                    } else if ("UPDATE".equals(operation)) {
                        UserBinder binder = userBindersImpl.binderCache.get(id);
                        // An UPDATE for an id not in binderCache is dropped.
                        if (binder != null) {
                            if (modified == null) {
                                modified = new ArrayList<>();
                            }
                            modified.add(binder);
                        }
                    } else if ("DELETE".equals(operation)) {
                        if (removed == null) {
                            removed = new ArrayList<>();
                        }
                        // A deleted binder not in the cache is still reported with a stub entity
                        UserBinder binder = impl.binderCache.remove(id);
                        if (binder == null) {
                            binder = UserBinderFactory.createWithId(id);
                            binder.setObjectId(impl.binderSdk.getUserId());
                        }
                        removed.add(binder);
                    }
                }
                // The cache is already updated here; callbacks run only when a listener is set and
                // boards data was present, in the order created, updated, deleted, each only for a
                // non-empty list. For example ADD x with DELETE y, y uncached, gives created [x]
                // and deleted [a stub for y].
                if (userBindersImpl.userBinderCallback != null) {
                    if (!(added == null || added.isEmpty())) {
                        userBindersImpl.userBinderCallback.onUserBindersCreated(added);
                    }
                    if (!(modified == null || modified.isEmpty())) {
                        userBindersImpl.userBinderCallback.onUserBindersUpdated(modified);
                    }
                    if (!(removed == null || removed.isEmpty())) {
                        userBindersImpl.userBinderCallback.onUserBindersDeleted(removed);
                    }
                }
            }
        }
    }
}
