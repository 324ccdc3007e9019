package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Todo references subscribe listener
 */
public final class TodoReferencesSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final TodoProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public TodoReferencesSubscribeListener(TodoProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onExecute(JsonResponse response, String reqId) {
        // A null response is logged and returns without notifying the callback.
        if (response == null) {
            Log.w("TodoProfileInteractorImpl", "handleReferencesResponse(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> items = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> activities = datas.datasWithKey("todo_references");
                if (activities != null) {
                    for (JsonResponseData act : activities) {
                        String id = act.stringValueWithKey("id");
                        // A known id reuses the cached reference; an unknown id gets a new one,
                        // which is cached before its files are checked.
                        BinderReference br = interactor.callbackMap.get(id);
                        if (br == null) {
                            br = new BinderReference();
                            br.setId(id);
                            br.setObjectId(interactor.todo.getObjectId());
                            interactor.callbackMap.put(id, br);
                        }

                        // only add content is not empty todo references
                        List<EntityBase> bases = br.getFiles();
                        // Example: if ids r1 and r2 arrive and only r1 has files, items holds just
                        // r1, while both stay in callbackMap for later notices.
                        if (bases != null && !bases.isEmpty()) {
                            items.add(br);
                        }
                    }
                }
            }

            // The list may be empty, for instance when no data block arrives or no reference has
            // files.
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
    public void onResponse(JsonResponse response, String reqId) {
        if (response == null) {
            Log.w("TodoProfileInteractorImpl", "handleReferencesUpdate(), no response content!");
            return;
        }

        // A non-SUCCESS code type is ignored, and no callback is called.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderReference> added = new ArrayList<>();
            List<BinderReference> updated = new ArrayList<>();
            List<BinderReference> deleted = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> references = datas.datasWithKey("todo_references");
                if (references != null) {
                    for (JsonResponseData act : references) {
                        String id = act.stringValueWithKey("id");
                        String operation = act.stringValueWithKey("operation");
                        // Unlike onExecute, ADD lists the reference whether or not it has files.
                        // UPDATE and DELETE act only on ids already in callbackMap, and DELETE
                        // also removes the id.
                        if ("ADD".equals(operation)) {
                            BinderReference br = interactor.callbackMap.get(id);
                            if (br == null) {
                                br = new BinderReference();
                                br.setId(id);
                                br.setObjectId(interactor.todo.getObjectId());
                                interactor.callbackMap.put(id, br);
                            }
                            added.add(br);
                        } else if ("UPDATE".equals(operation)) {
                            BinderReference br = interactor.callbackMap.get(id);
                            if (br != null) {
                                updated.add(br);
                            }
                        } else if ("DELETE".equals(operation)) {
                            BinderReference br = interactor.callbackMap.remove(id);
                            if (br != null) {
                                deleted.add(br);
                            }
                        }
                    }
                }
            }

            // Only non-empty lists are reported, and only when profileCallback is set, in the
            // order created, updated, deleted.
            if (interactor.profileCallback != null) {
                if (!added.isEmpty()) {
                    interactor.profileCallback.onAttachmentsCreated(added);
                }
                if (!updated.isEmpty()) {
                    interactor.profileCallback.onAttachmentsUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.profileCallback.onAttachmentsDeleted(deleted);
                }
            }
        }
    }
}
