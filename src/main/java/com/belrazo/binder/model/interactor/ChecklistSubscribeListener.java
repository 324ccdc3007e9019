/*
 * Handles a checklist subscription for one flow. onExecute answers the initial request with the
 * full checklist list, and onResponse applies later change notices. Both paths share the flow
 * interactor's checklistCache, keyed by checklist id, so an id seen in either path maps to one
 * BinderChecklist object that is reused across calls. The initial list goes to the per-request
 * callback, while change notices go to the interactor's checklistCallback as created, updated and
 * deleted batches.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistSubscribeListener implements MxBinderSdk.OnSubscribeListener {
	/**
	 * Receives only the initial list or the error, never change notices; it may be null, and then
	 * those results are dropped.
	 */
	public final Interactor.Callback callback;
    /**
     * Supplies the shared checklistCache, the flow whose object id new checklists take, and the
     * checklistCallback that receives change notices.
     */
    public final BinderFlowInteractorImpl flowInteractor;

    public ChecklistSubscribeListener(BinderFlowInteractorImpl flowInteractor,
                               Interactor.Callback callback) {
        this.flowInteractor = flowInteractor;
        this.callback = callback;
    }

	@Override
	public final void onExecute(JsonResponse rsp, String tag) {
        // A null response is only logged and neither callback runs, so a caller waiting on
        // onCompleted or onError gets no answer.
        if (rsp == null) {
            Log.w("BinderFlowInteractorImpl", "no response");
            return;
        }

        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final List<BinderChecklist> entries = new ArrayList<BinderChecklist>();
            JsonResponseData data = rsp.getDatas();
            if (data != null) {
                List<JsonResponseData> datas = data.datasWithKey("checklists");
                if (datas != null) {
                    for (JsonResponseData checklistData : datas) {
                        String checklistId = checklistData.stringValueWithKey("id");
                        // A cached instance is reused when one exists, so the list handed out
                        // holds the same objects that later update notices report; only an unknown
                        // id creates and caches a new checklist.
                        BinderChecklist checklist = flowInteractor.checklistCache.get(checklistId);
                        if (checklist == null) {
                            checklist = new BinderChecklist();
                            checklist.setId(checklistId);
                            checklist.setObjectId(flowInteractor.flow.getObjectId());
                            flowInteractor.checklistCache.put(checklistId, checklist);
                        }
                        entries.add(checklist);
                    }
                }
            }
            // On success with no data or no "checklists" key, the callback still runs and receives
            // an empty list.
            if (callback != null) {
                callback.onCompleted(entries);
            }
        } else {
            if (callback != null) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
	}

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        // A null notice is logged and ignored, and no batch is reported.
        if (rsp == null) {
            Log.w("BinderFlowInteractorImpl", "handleActivitiesUpdate(), no response content!");
            return;
        }

        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final List<BinderChecklist> createdChecklists = new ArrayList<BinderChecklist>();
            final List<BinderChecklist> updatedChecklists = new ArrayList<BinderChecklist>();
            final List<BinderChecklist> deletedChecklists = new ArrayList<BinderChecklist>();

            JsonResponseData data = rsp.getDatas();
            if (data != null) {
                List<JsonResponseData> datas = data.datasWithKey("checklists");
                if (datas != null) {
                    for (JsonResponseData checklistData : datas) {
                        String checklistId = checklistData.stringValueWithKey("id");
                        // Entries whose operation is missing or is anything other than ADD, UPDATE
                        // or DELETE are skipped.
                        String operation = checklistData.stringValueWithKey("operation");

                        // ADD reuses a checklist already cached under the id, for example one
                        // first seen in onExecute, instead of creating a duplicate.
                        if ("ADD".equals(operation)) {
                            BinderChecklist checklist = flowInteractor.checklistCache.get(checklistId);
                            if (checklist == null) {
                                checklist = new BinderChecklist();
                                checklist.setId(checklistId);
                                checklist.setObjectId(flowInteractor.flow.getObjectId());
                                flowInteractor.checklistCache.put(checklistId, checklist);
                            }
                            createdChecklists.add(checklist);
                        } else if ("UPDATE".equals(operation)) {
                            BinderChecklist checklist = flowInteractor.checklistCache.get(checklistId);
                            // An UPDATE for an id that is not in the cache is dropped rather than
                            // added.
                            if (checklist != null) {
                                updatedChecklists.add(checklist);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // remove takes the id out of the cache and returns the object to
                            // report as deleted; an unknown id yields null and is skipped.
                            BinderChecklist checklist = flowInteractor.checklistCache.remove(checklistId);
                            if (checklist != null) {
                                deletedChecklists.add(checklist);
                            }
                        }
                    }
                }
            }

            // Each batch fires only when it is nonempty, in the fixed order created, updated,
            // deleted, so a notice mixing all three makes three calls; a failed notice reaches no
            // callback here.
            if (flowInteractor.checklistCallback != null) {
                if (!createdChecklists.isEmpty()) {
                    flowInteractor.checklistCallback.onChecklistsCreated(createdChecklists);
                }
                if (!updatedChecklists.isEmpty()) {
                    flowInteractor.checklistCallback.onChecklistsUpdated(updatedChecklists);
                }
                if (!deletedChecklists.isEmpty()) {
                    flowInteractor.checklistCallback.onChecklistsDeleted(deletedChecklists);
                }
            }
        }
    }
}
