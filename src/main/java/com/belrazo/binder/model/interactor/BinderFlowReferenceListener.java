/*
 * Keeps the interactor's cache of flow references in step with the server through a subscription.
 * onExecute handles the initial listing: it finds or creates each listed reference in
 * interactor.references, then gives the caller's callback only the ones that already hold files.
 * onResponse handles later pushes: it sorts each reference by its ADD, UPDATE or DELETE operation,
 * changes the shared cache to match, and reports each non-empty group to interactor.flowCallback.
 * Both paths read and write the same map, so an entry created by one path is reused by the other.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderFlowReferenceListener
        implements MxBinderSdk.OnSubscribeListener {
    /**
     * Source of the shared references map, the flow whose object id new references take, and the
     * flowCallback that receives pushed changes.
     */
    public final BinderFlowInteractorImpl interactor;
    /**
     * Receives only the result of the initial listing; pushed changes go to
     * interactor.flowCallback instead.
     */
    public final Interactor.Callback callback;

    public BinderFlowReferenceListener(BinderFlowInteractorImpl interactor,
                                       Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onExecute(JsonResponse jResponse, String requestId) {
        BinderFlowInteractorImpl interactor = this.interactor;
        Interactor.Callback callback = this.callback;
        // A null response is logged and dropped, so the callback hears neither onCompleted nor
        // onError.
        if (jResponse == null) {
            Log.w("BinderFlowInteractorImpl", "handleReferencesResponse(), no response content!");
            return;
        }
        if (jResponse.getCodeType() == ResponseCodeType.SUCCESS) {
            // Created before the payload is checked, so a success with no data still reports an
            // empty list, not null.
            List<FlowReference> referencesWithFiles = new ArrayList<>();
            JsonResponseData dtObj = jResponse.getDatas();
            if (dtObj != null) {
                List<JsonResponseData> referenceList = dtObj.datasWithKey("references");
                if (referenceList != null) {
                    for (JsonResponseData referenceObj : referenceList) {
                        String referenceId = referenceObj.stringValueWithKey("id");
                        // The cached instance is reused so that known entries keep their state.
                        // The cast assumes every value stored under a reference id is a
                        // FlowReference.
                        FlowReference reference = (FlowReference) interactor.references.get(referenceId);
                        if (reference == null) {
                            // New entries take the flow's object id and are cached before the file
                            // check, so a reference without files is still kept for later pushes.
                            reference = new FlowReference();
                            reference.setId(referenceId);
                            reference.setObjectId(interactor.flow.getObjectId());
                            interactor.references.put(referenceId, reference);
                        }
                        // Only references that carry files are reported
                        List<EntityBase> files = reference.getFiles();
                        // A null file list and an empty one are treated the same.
                        if (files != null && !files.isEmpty()) {
                            referencesWithFiles.add(reference);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(referencesWithFiles);
            }
        } else if (callback != null) {
            callback.onError(jResponse.getErrorCode(), jResponse.getErrorDescription());
        }
    }

    @Override
    public void onResponse(JsonResponse jResponse, String requestId) {
        BinderFlowInteractorImpl interactor = this.interactor;
        // A null push is logged and dropped, with no cache change and no flowCallback call.
        if (jResponse == null) {
            Log.w("BinderFlowInteractorImpl", "handleReferencesUpdate(), no response content!");
            return;
        }
        // Non-success pushes are ignored entirely: the cache does not change and no callback
        // fires.
        if (jResponse.getCodeType() == ResponseCodeType.SUCCESS) {
            List<FlowReference> created = new ArrayList<>();
            List<FlowReference> updated = new ArrayList<>();
            List<FlowReference> deleted = new ArrayList<>();
            JsonResponseData dtObj = jResponse.getDatas();
            if (dtObj != null) {
                List<JsonResponseData> referenceList = dtObj.datasWithKey("references");
                if (referenceList != null) {
                    for (JsonResponseData referenceObj : referenceList) {
                        String referenceId = referenceObj.stringValueWithKey("id");
                        String operation = referenceObj.stringValueWithKey("operation");
                        // ADD creates the entry if it is unknown and reports it as created in both
                        // cases. A repeated ADD for a cached id is therefore reported again with
                        // the same instance.
                        if ("ADD".equals(operation)) {
                            FlowReference reference = (FlowReference) interactor.references.get(referenceId);
                            if (reference == null) {
                                reference = new FlowReference();
                                reference.setId(referenceId);
                                reference.setObjectId(interactor.flow.getObjectId());
                                interactor.references.put(referenceId, reference);
                            }
                            created.add(reference);
                        } else if ("UPDATE".equals(operation)) {
                            FlowReference reference = (FlowReference) interactor.references.get(referenceId);
                            if (reference != null) {
                                updated.add(reference);
                            }
                        } else if ("DELETE".equals(operation)) {
                            FlowReference reference = (FlowReference) interactor.references.remove(referenceId);
                            if (reference != null) {
                                deleted.add(reference);
                            }
                        }
                    }
                }
            }
            // Groups go out in the fixed order created, updated, deleted, and empty groups are not
            // sent. For example, two ADDs and one DELETE give onFlowAttachmentsCreated with two
            // items, then onFlowAttachmentsDeleted with one. The cache has already changed even
            // when flowCallback is null.
            if (interactor.flowCallback != null) {
                if (!created.isEmpty()) {
                    interactor.flowCallback.onFlowAttachmentsCreated(created);
                }
                if (!updated.isEmpty()) {
                    interactor.flowCallback.onFlowAttachmentsUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.flowCallback.onFlowAttachmentsDeleted(deleted);
                }
            }
        }
    }
}
