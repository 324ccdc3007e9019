/*
 * Sorts each pushed step into added, updated or deleted lists by its operation, then notifies the
 * interactor's callback once for each non-empty list. Each step is built with only its id and the
 * transaction's object id. onExecute does nothing, so all the work happens in onResponse.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes transaction step changes pushed by the server to the interactor's callback.
 */
public final class TransactionStepsListener implements MxBinderSdk.OnSubscribeListener
{
    public final BinderTransactionInteractorImpl transactionInteractor;

    public TransactionStepsListener(BinderTransactionInteractorImpl interactor)
    {
        transactionInteractor = interactor;
    }

    @Override
    public void onExecute(JsonResponse response, String op) {}

    @Override
    public void onResponse(JsonResponse response, String op)
    {
        // A null response is logged and dropped; a response that is not a success is dropped
        // without logging.
        if (response == null) {
            Log.w("BinderTransactionInteractorImpl", "handleFoldersUpdate(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderTransaction.Step> updatedList = new ArrayList<>();
            List<BinderTransaction.Step> createList = new ArrayList<>();
            List<BinderTransaction.Step> deleteList = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            List<JsonResponseData> stepsResponseDatas = null;

            // Missing data or a missing steps array leaves all three lists empty, so no callback
            // fires.
            if (responseData != null) {
                stepsResponseDatas = responseData.datasWithKey("steps");

                if (stepsResponseDatas != null) {
                    for (JsonResponseData stepsResponseData : stepsResponseDatas) {
                        String id = stepsResponseData.stringValueWithKey("id");
                        BinderTransaction.Step step = new BinderTransaction.Step();

                        step.setId(id);
                        step.setObjectId(transactionInteractor.transaction.getObjectId());
                        // A step whose operation is missing or is not ADD, UPDATE or DELETE is
                        // dropped; equals is called on the constant, so a null operation does not
                        // throw.
                        String operation = stepsResponseData.stringValueWithKey("operation");

                        if ("ADD".equals(operation)) {
                            createList.add(step);
                        } else if ("UPDATE".equals(operation)) {
                            updatedList.add(step);
                        } else if ("DELETE".equals(operation)) {
                            deleteList.add(step);
                        }
                    }
                }
            }

            // Callbacks run in a fixed order (created, then updated, then deleted) on the thread
            // that delivered the response; operations ADD, DELETE, ADD give onTransStepsCreated
            // with two steps, then onTransStepsDeleted with one.
            if (transactionInteractor.callback != null) {
                if (!createList.isEmpty()) {
                    transactionInteractor.callback.onTransStepsCreated(createList);
                }

                if (!updatedList.isEmpty()) {
                    transactionInteractor.callback.onTransStepsUpdated(updatedList);
                }

                if (!deleteList.isEmpty()) {
                    transactionInteractor.callback.onTransStepsDeleted(deleteList);
                }
            }
        }
    }
}
