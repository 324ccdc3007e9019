/*
 * Keeps the interactor's transactions map in step with a subscription. onExecute loads the initial
 * list and completes this listener's callback with every cached transaction. onResponse applies
 * ADD, UPDATE and DELETE batches to the same map and reports the changes to the interactor's
 * transactionCallback. New entries take the binder's object id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TransactionSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the transactions map, the binder and transactionCallback that both methods share.
     */
    public final BinderInteractorImpl interactor;

    /**
     * Called only from onExecute; update batches never reach it.
     */
    public final Interactor.Callback callback;

    public TransactionSubscribeListener(BinderInteractorImpl binderInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        // A null response is only logged, and no callback fires.
        if (jsonResponse == null) {
            Log.w("BinderInteractorImpl", "handleTransResponse(), no response");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Missing datas or a missing transactions list skips the loop, but success is still
            // reported with whatever is already cached.
            List<JsonResponseData> datasWithKey = jsonResponse.getDatas() == null ? null : jsonResponse.getDatas().datasWithKey("transactions");
            if (datasWithKey != null) {
                String id;
                for (JsonResponseData jsonResponseData : datasWithKey) {
                    id = jsonResponseData.stringValueWithKey("id");
                    // Unlike ADD in onResponse, each listed id gets a fresh BinderTransaction that
                    // replaces any cached one under that id.
                    EntityBase binderTransaction = new BinderTransaction();
                    binderTransaction.setId(id);
                    binderTransaction.setObjectId(this.interactor.binder.getObjectId());
                    this.interactor.transactions.put(id, binderTransaction);
                }
            }
            if (this.callback != null) {
                // The values are copied into a new list, so the result holds every cached
                // transaction, including ones not named in this response, and later changes to the
                // map do not alter it.
                this.callback.onCompleted(new ArrayList(this.interactor.transactions.values()));
            }
        } else if (this.callback != null) {
            // The error code and description are forwarded, and the map is left as it was.
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // A null response is logged, and a non-SUCCESS update is ignored without notifying anyone.
        if (jsonResponse == null) {
            Log.w("BinderInteractorImpl", "handleTransUpdates(), no response");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList created = new ArrayList();
            ArrayList<BinderTransaction> updated = new ArrayList<>();
            ArrayList<BinderTransaction> deleted = new ArrayList<>();
            int i = 0;
            // With no datas or no transactions list, all three lists stay empty and no callback
            // fires.
            List<JsonResponseData> datasWithKey = jsonResponse.getDatas() == null ? null : jsonResponse.getDatas().datasWithKey("transactions");
            if (datasWithKey != null) {
                while (i < datasWithKey.size()) {
                    String operation;
                    JsonResponseData jsonResponseData = datasWithKey.get(i);
                    String id = jsonResponseData.stringValueWithKey("id");
                    operation = jsonResponseData.stringValueWithKey("operation");
                    // ADD reuses a cached entry when one exists, so the same id added twice keeps
                    // one map entry but is listed in created twice.
                    if ("ADD".equals(operation)) {
                        EntityBase entityBase = (BinderTransaction) this.interactor.transactions.get(id);
                        if (entityBase == null) {
                            entityBase = new BinderTransaction();
                            entityBase.setId(id);
                            entityBase.setObjectId(this.interactor.binder.getObjectId());
                            this.interactor.transactions.put(id, entityBase);
                        }
                        created.add(entityBase);
                    } else if ("UPDATE".equals(operation)) {
                        // UPDATE for an unknown id is dropped rather than creating an entry.
                        BinderTransaction binderTransaction = (BinderTransaction) this.interactor.transactions.get(id);
                        if (binderTransaction != null) {
                            updated.add(binderTransaction);
                        }
                    } else if ("DELETE".equals(operation)) {
                        // remove returns the evicted entry, so a DELETE for an id that is not
                        // cached reports nothing.
                        BinderTransaction removedTransaction = (BinderTransaction) this.interactor.transactions.remove(id);
                        if (removedTransaction != null) {
                            deleted.add(removedTransaction);
                        }
                    }
                    i++;
                }
            }
            // Only non-empty lists are sent, in the order created, updated, deleted. For example,
            // a batch of two UPDATEs for cached ids gives a single onBinderTransactionsUpdated
            // call with two items.
            if (this.interactor.transactionCallback != null) {
                if (!created.isEmpty()) {
                    this.interactor.transactionCallback.onBinderTransactionsCreated(created);
                }
                if (!updated.isEmpty()) {
                    this.interactor.transactionCallback.onBinderTransactionsUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    this.interactor.transactionCallback.onBinderTransactionsDeleted(deleted);
                }
            }
        }
    }
}
