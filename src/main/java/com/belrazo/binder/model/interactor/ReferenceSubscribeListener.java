/*
 * Tracks attachment references for one transaction through a subscription. onExecute handles the
 * initial listing, and onResponse handles later ADD, UPDATE and DELETE batches. Both methods share
 * the interactor's cache keyed by reference id, and a new BinderReference gets the transaction's
 * object id before it is cached. The initial list goes to this listener's callback and keeps only
 * references that have files. Updates go to the interactor's callback as up to three separate
 * lists.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the shared cache, the transaction and the update callback that both methods read
     * and change.
     */
    public final BinderTransactionInteractorImpl interactor;

    /**
     * Receives only the onExecute result; onResponse never calls it.
     */
    public final Interactor.Callback callback;

    public ReferenceSubscribeListener(BinderTransactionInteractorImpl binderTransactionInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderTransactionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse jsonResponse, String str) {
        // A null response is only logged. Neither callback fires, so the caller gets no
        // completion.
        if (jsonResponse == null) {
            Log.w("BinderTransactionInteractorImpl", "handleReferencesResponse(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Starts empty, so a SUCCESS without transaction_references still completes with an
            // empty list.
            ArrayList arrayList = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("transaction_references");
                if (datasWithKey != null) {
                    String stringValueWithKey;
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                        // Reusing the cached instance keeps one object per id across onExecute and
                        // later updates, and a repeated id in one response is not cached twice.
                        BinderReference binderReference = (BinderReference) this.interactor.cache.get(stringValueWithKey);
                        if (binderReference == null) {
                            binderReference = new BinderReference();
                            binderReference.setId(stringValueWithKey);
                            // The new entry takes the parent transaction's object id so it can be
                            // tied back to that transaction.
                            binderReference.setObjectId(this.interactor.transaction.getObjectId());
                            this.interactor.cache.put(stringValueWithKey, binderReference);
                        }
                        List<EntityBase> files = binderReference.getFiles();
                        // only references that carry files are reported
                        if (files != null && !files.isEmpty()) {
                            arrayList.add(binderReference);
                        }
                    }
                }
            }
            if (this.callback != null) {
                this.callback.onCompleted(arrayList);
            }
        } else if (this.callback != null) {
            // Error code and description pass straight through, and the cache is not touched.
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String str) {
        // As in onExecute, a null response is logged and dropped; a non-SUCCESS update is ignored
        // without any callback.
        if (jsonResponse == null) {
            Log.w("BinderTransactionInteractorImpl", "handleReferencesUpdate(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList created = new ArrayList();
            ArrayList<BinderReference> updated = new ArrayList<>();
            ArrayList<BinderReference> deleted = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("transaction_references");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String id = jsonResponseData.stringValueWithKey("id");
                        // The str parameter is overwritten with the operation name. Operations
                        // other than ADD, UPDATE or DELETE fall through every branch and are
                        // ignored.
                        str = jsonResponseData.stringValueWithKey("operation");
                        BinderReference binderReference;
                        // ADD reuses a cached entry when one exists, so a repeated ADD adds no
                        // second cache entry, but the reference is listed in created again.
                        if ("ADD".equals(str)) {
                            binderReference = (BinderReference) this.interactor.cache.get(id);
                            if (binderReference == null) {
                                binderReference = new BinderReference();
                                binderReference.setId(id);
                                binderReference.setObjectId(this.interactor.transaction.getObjectId());
                                this.interactor.cache.put(id, binderReference);
                            }
                            created.add(binderReference);
                        } else if ("UPDATE".equals(str)) {
                            // UPDATE for an id that is not cached is dropped and creates nothing.
                            binderReference = (BinderReference) this.interactor.cache.get(id);
                            if (binderReference != null) {
                                updated.add(binderReference);
                            }
                        } else if ("DELETE".equals(str)) {
                            // remove returns the evicted entry, so a DELETE for an id that is not
                            // cached reports nothing.
                            BinderReference removedReference = (BinderReference) this.interactor.cache.remove(id);
                            if (removedReference != null) {
                                deleted.add(removedReference);
                            }
                        }
                    }
                }
            }
            // Results go to the interactor's callback, not to this listener's. Only non-empty
            // lists are sent, in the order created, updated, deleted. For example, a batch with
            // one ADD and one DELETE gives onAttachmentsCreated and then onAttachmentsDeleted,
            // each with one item.
            if (this.interactor.callback != null) {
                if (!created.isEmpty()) {
                    this.interactor.callback.onAttachmentsCreated(created);
                }
                if (!updated.isEmpty()) {
                    this.interactor.callback.onAttachmentsUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    this.interactor.callback.onAttachmentsDeleted(deleted);
                }
            }
        }
    }
}
