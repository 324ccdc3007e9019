package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Todo activities subscribe listener
 */
public final class TodoActivitiesSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final TodoProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public TodoActivitiesSubscribeListener(TodoProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onExecute(JsonResponse response, String reqId) {
        // A null response is logged and dropped, so the callback is never called in that case.
        if (response == null) {
            Log.w("TodoProfileInteractorImpl", "handleActivitiesResponse(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> items = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> activities = datas.datasWithKey("todo_activities");
                if (activities != null) {
                    for (JsonResponseData act : activities) {
                        String id = act.stringValueWithKey("id");
                        BinderFeed entity = interactor.listenerMap.get(id);
                        if (entity == null) {
                            entity = new BinderFeed();
                            entity.setId(id);
                            entity.setObjectId(interactor.todo.getObjectId());
                            interactor.listenerMap.put(id, entity);
                        }
                        items.add(entity);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(items);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void onResponse(JsonResponse response, String subId) {
        if (response == null) {
            Log.w("TodoProfileInteractorImpl", "handleActivitiesUpdate(), no response content!");
            return;
        }

        // A non-SUCCESS code type is ignored here; unlike onExecute, no callback is told.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> added = new ArrayList<>();
            List<BinderFeed> updated = new ArrayList<>();
            List<BinderFeed> deleted = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> activities = datas.datasWithKey("todo_activities");
                if (activities != null) {
                    for (JsonResponseData act : activities) {
                        String id = act.stringValueWithKey("id");
                        String operation = act.stringValueWithKey("operation");
                        // Example: take entries ADD a, UPDATE b and DELETE c, where only b and c
                        // are cached. The result puts a (created) in added, b in updated and c in
                        // deleted, and removes c from the map. An UPDATE or DELETE for an unknown
                        // id is skipped, and any other operation value is ignored.
                        if ("ADD".equals(operation)) {
                            BinderFeed item = interactor.listenerMap.get(id);
                            if (item == null) {
                                item = new BinderFeed();
                                item.setId(id);
                                item.setObjectId(interactor.todo.getObjectId());
                                interactor.listenerMap.put(id, item);
                            }
                            added.add(item);
                        } else if ("UPDATE".equals(operation)) {
                            BinderFeed item = interactor.listenerMap.get(id);
                            if (item != null) {
                                updated.add(item);
                            }
                        } else if ("DELETE".equals(operation)) {
                            BinderFeed item = interactor.listenerMap.remove(id);
                            if (item != null) {
                                deleted.add(item);
                            }
                        }
                    }
                }
            }

            // Each list is reported only when it is non-empty and profileCallback is set, in the
            // order created, updated, deleted.
            if (interactor.profileCallback != null) {
                if (!added.isEmpty()) {
                    interactor.profileCallback.onActivitiesCreated(added);
                }
                if (!updated.isEmpty()) {
                    interactor.profileCallback.onActivitiesUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.profileCallback.onActivitiesDeleted(deleted);
                }
            }
        }
    }
}
