/*
 * Turns checklist-task subscription responses into ChecklistTask objects kept in the interactor's
 * checklistTaskCache, keyed by task id. onExecute handles the initial result. It resolves every
 * listed id through the cache, creating and caching any missing task, and hands the whole list to
 * the one-shot callback, or reports the error code and description on failure. onResponse handles
 * later pushes. It sorts each item by its "operation" field into created, updated and deleted
 * lists, changes the cache as it goes, and then notifies the interactor's checklistTaskCallback.
 * Both methods share the cache, so a task created by either method is the same instance that later
 * updates report.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to handle flow checklist tasks related SDK subscribe response and notify the event
 * to interactor's listener.
 */
public final class ChecklistTasksSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Owner of the shared checklistTaskCache and binderObject, and source of the
     * checklistTaskCallback used for pushed changes.
     */
    public final BinderFlowInteractorImpl interactor;
    /**
     * Receives only the initial subscribe result; when null, that result is dropped.
     */
    public final Interactor.Callback callback;

    public ChecklistTasksSubscribeListener(BinderFlowInteractorImpl interactor,
    		Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String subscription) {
        // A null response ends the call with only a warning, so neither callback method runs.
        if (response == null) {
            Log.w("BinderFlowInteractorImpl", "no response");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays empty when the response has no data or no "checklist_tasks" array, so a
            // success with no items still completes with an empty list.
            List<ChecklistTask> tasks = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("checklist_tasks");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        // Reusing the cached instance keeps one object per id; only a missing id
                        // gets a new task, stamped with the binder's object id and cached before
                        // it is added.
                        ChecklistTask task = (ChecklistTask) interactor.checklistTaskCache.get(id);
                        if (task == null) {
                            task = new ChecklistTask();
                            task.setId(id);
                            task.setObjectId(interactor.binderObject.getObjectId());
                            interactor.checklistTaskCache.put(id, task);
                        }
                        tasks.add(task);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(tasks);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        if (response == null) {
            Log.w("BinderFlowInteractorImpl", "handleActivitiesUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<ChecklistTask> createdTasks = new ArrayList<>();
            List<ChecklistTask> updatedTasks = new ArrayList<>();
            List<ChecklistTask> deletedTasks = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("checklist_tasks");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        String operation = item.stringValueWithKey("operation");
                        // ADD follows the initial-load rule: a cached task is reused, otherwise
                        // one is created and cached. For example, an ADD for an id already loaded
                        // by onExecute still lands in createdTasks as that same instance.
                        if ("ADD".equals(operation)) {
                            ChecklistTask task = (ChecklistTask) interactor.checklistTaskCache.get(id);
                            if (task == null) {
                                task = new ChecklistTask();
                                task.setId(id);
                                task.setObjectId(interactor.binderObject.getObjectId());
                                interactor.checklistTaskCache.put(id, task);
                            }
                            createdTasks.add(task);
                        } else if ("UPDATE".equals(operation)) {
                            ChecklistTask task = (ChecklistTask) interactor.checklistTaskCache.get(id);
                            if (task != null) {
                                updatedTasks.add(task);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // remove both drops the id from the cache and returns the old task; an
                            // id that was not cached yields null and is not reported.
                            ChecklistTask task = (ChecklistTask) interactor.checklistTaskCache.remove(id);
                            if (task != null) {
                                deletedTasks.add(task);
                            }
                        }
                    }
                }
            }
            // Events fire only for non-empty lists, in the order created, updated, deleted; items
            // with any other or missing operation were skipped, and a failed response notifies
            // nothing.
            if (interactor.checklistTaskCallback != null) {
                if (!createdTasks.isEmpty()) {
                    interactor.checklistTaskCallback.onChecklistTasksCreated(createdTasks);
                }
                if (!updatedTasks.isEmpty()) {
                    interactor.checklistTaskCallback.onChecklistTasksUpdated(updatedTasks);
                }
                if (!deletedTasks.isEmpty()) {
                    interactor.checklistTaskCallback.onChecklistTasksDeleted(deletedTasks);
                }
            }
        }
    }
}
