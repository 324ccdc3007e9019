/*
 * Acts as the subscriber for a flow's activities and keeps the BinderFlowInteractorImpl's
 * activityCache in step with the server. onExecute handles the initial reply: it maps each id
 * under "activities" to a cached BinderFeed, creating and caching one when absent, and passes the
 * full list to the request's callback. onResponse handles later pushes and sorts ADD, UPDATE and
 * DELETE entries into three lists for the interactor's activityCallback. Both paths share the
 * cache, so a feed first seen in onExecute is the same object later reported as updated or
 * deleted.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderFlowResponseHandler implements MxBinderSdk.OnSubscribeListener {

    public final BinderFlowInteractorImpl flowInteractor;
    public final Interactor.Callback callback;

    public BinderFlowResponseHandler(BinderFlowInteractorImpl binderFlowInteractor,
        Interactor.Callback callback) {
        this.flowInteractor = binderFlowInteractor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        BinderFlowInteractorImpl interactor = this.flowInteractor;
        Interactor.Callback callback = this.callback;
        // A null response is only logged, and the callback hears nothing.
        if (jsonResponse == null) {
            Log.w("BinderFlowInteractorImpl", "no response");
            return;
        }
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList arrayList = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("activities");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                        // Reusing the cached instance keeps one BinderFeed per id, so later pushes
                        // for that id reach the same object.
                        BinderFeed binderFeed = (BinderFeed) interactor.activityCache.get(stringValueWithKey);
                        if (binderFeed == null) {
                            binderFeed = new BinderFeed();
                            binderFeed.setId(stringValueWithKey);
                            binderFeed.setObjectId(interactor.flow.getObjectId());
                            interactor.activityCache.put(stringValueWithKey, binderFeed);
                        }
                        arrayList.add(binderFeed);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(arrayList);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderFlowInteractorImpl interactor = this.flowInteractor;
        // A null push is logged and ignored, and nothing is sent to activityCallback.
        if (jsonResponse == null) {
            Log.w("BinderFlowInteractorImpl", "handleActivitiesUpdate(), no response content!");
            return;
        }
        // A push with a non-success code is ignored; this path has no error callback, unlike
        // onExecute.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList created = new ArrayList();
            ArrayList updated = new ArrayList();
            ArrayList deleted = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("activities");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                        String operation = jsonResponseData.stringValueWithKey("operation");
                        // ADD reuses a cached feed if the id is already present, so a repeated ADD
                        // reports the existing object again instead of creating a second one.
                        if ("ADD".equals(operation)) {
                            BinderFeed binderFeed = (BinderFeed) interactor.activityCache.get(stringValueWithKey);
                            if (binderFeed == null) {
                                binderFeed = new BinderFeed();
                                binderFeed.setId(stringValueWithKey);
                                binderFeed.setObjectId(interactor.flow.getObjectId());
                                interactor.activityCache.put(stringValueWithKey, binderFeed);
                            }
                            created.add(binderFeed);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE reports only ids already in the cache. An update for an
                            // unknown id is dropped without creating an entry.
                            BinderFeed updatedFeed = (BinderFeed) interactor.activityCache.get(stringValueWithKey);
                            if (updatedFeed != null) {
                                updated.add(updatedFeed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE evicts the entry and reports the removed feed, and deleting
                            // an unknown id reports nothing. Any other operation value is ignored.
                            BinderFeed remove = (BinderFeed) interactor.activityCache.remove(stringValueWithKey);
                            if (remove != null) {
                                deleted.add(remove);
                            }
                        }
                    }
                }
            }
            // Each listener method runs only for a non-empty list, in the order created, updated,
            // deleted. For example, a push with two ADDs and one DELETE calls onActivitiesCreated
            // with two feeds, then onActivitiesDeleted with one.
            if (interactor.activityCallback != null) {
                if (!created.isEmpty()) {
                    interactor.activityCallback.onActivitiesCreated(created);
                }
                if (!updated.isEmpty()) {
                    interactor.activityCallback.onActivitiesUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.activityCallback.onActivitiesDeleted(deleted);
                }
            }
        }
    }
}
