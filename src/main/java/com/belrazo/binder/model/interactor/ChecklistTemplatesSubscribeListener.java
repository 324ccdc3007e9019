/*
 * Tracks the checklist templates reported for a flow's binder and keeps the interactor's mapFour
 * cache keyed by template id. onExecute handles the reply to a first request: it resolves each
 * listed id to a cached or newly created template and completes the callback with the whole list.
 * onResponse handles later change entries, each an id with an ADD, UPDATE or DELETE operation, and
 * applies them to the same cache. Both paths share mapFour, so a template created by one is the
 * same instance the other returns or removes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistTemplatesSubscribeListener implements MxBinderSdk.OnSubscribeListener {

    /**
     * Owns the shared template cache (mapFour) and the flow whose binder id becomes the object id
     * of new templates.
     */
    public final BinderFlowInteractorImpl interactor;
    /**
     * Receives the template list or error from onExecute; onResponse never calls it.
     */
    public final Interactor.Callback callback;

    public ChecklistTemplatesSubscribeListener(BinderFlowInteractorImpl binderFlowInteractorImpl,
                                               Interactor.Callback callback) {
        interactor = binderFlowInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // A null response is logged and dropped, which leaves the cache unchanged.
        if (jsonResponse == null) {
            Log.w("BinderFlowInteractorImpl", "handleActivitiesUpdate(), no response content!");
            return;
        }
        // A non-success response is ignored here with no callback, unlike in onExecute.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Keeps the cached templates in sync with the reported changes
            List<ChecklistTemplate> added = new ArrayList();
            List<ChecklistTemplate> updated = new ArrayList();
            List<ChecklistTemplate> deleted = new ArrayList();
            JsonResponseData responseData = jsonResponse.getDatas();
            if (responseData != null) {
                // A response with no checklist_templates array changes nothing in the cache.
                List<JsonResponseData> arr = responseData.datasWithKey("checklist_templates");
                if (arr != null) {
                    for (JsonResponseData jsonResponseData : arr) {
                        String checklistTemplateId = jsonResponseData.stringValueWithKey("id");
                        String
                                operation =
                                jsonResponseData.stringValueWithKey("operation");
                        // ADD reuses a cached instance if there is one, so a repeated ADD for the
                        // same id keeps a single object; otherwise a new template is created,
                        // given the flow's binder id as object id, and cached.
                        if ("ADD".equals(operation)) {
                            ChecklistTemplate
                                    checklistTemplate =
                                    (ChecklistTemplate) interactor.mapFour.get(checklistTemplateId);
                            if (checklistTemplate == null) {
                                checklistTemplate = new ChecklistTemplate();
                                checklistTemplate.setId(checklistTemplateId);
                                checklistTemplate.setObjectId(interactor.flow.getBinderId());
                                interactor.mapFour.put(checklistTemplateId, checklistTemplate);
                            }
                            added.add(checklistTemplate);
                        } else if ("UPDATE".equals(operation)) {
                            ChecklistTemplate
                                    checklistTemplate =
                                    (ChecklistTemplate) interactor.mapFour.get(checklistTemplateId);
                            // UPDATE only applies to templates already cached; an unknown id is
                            // skipped, not created.
                            if (checklistTemplate != null) {
                                updated.add(checklistTemplate);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE takes the id out of the cache; removing an unknown id returns
                            // null and is skipped.
                            ChecklistTemplate
                                    checklistTemplate =
                                    (ChecklistTemplate) interactor.mapFour.remove(checklistTemplateId);
                            if (checklistTemplate != null) {
                                deleted.add(checklistTemplate);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onExecute(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse == null) {
            Log.w("BinderFlowInteractorImpl", "no response");
            return;
        }
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Filled in response order with one entry per listed id, so a duplicate id yields the
            // same instance twice.
            List<EntityBase> listToReturn = new ArrayList();
            JsonResponseData responseData = jsonResponse.getDatas();
            if (responseData != null) {
                List<JsonResponseData> arr = responseData.datasWithKey("checklist_templates");
                if (arr != null) {
                    for (JsonResponseData jsonResponseData : arr) {
                        String id = jsonResponseData.stringValueWithKey("id");
                        ChecklistTemplate
                                checklistTemplate =
                                (ChecklistTemplate) interactor.mapFour.get(id);
                        // Missing templates are created and cached here so that later change
                        // entries find them.
                        if (checklistTemplate == null) {
                            checklistTemplate = new ChecklistTemplate();
                            checklistTemplate.setId(id);
                            checklistTemplate.setObjectId(interactor.flow.getBinderId());
                            interactor.mapFour.put(id, checklistTemplate);
                        }
                        listToReturn.add(checklistTemplate);
                    }
                }
            }
            // On success the callback gets the list even when it is empty, for example when the
            // response carries no data.
            if (callback != null) {
                callback.onCompleted(listToReturn);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
