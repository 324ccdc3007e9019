/*
 * On a successful SDK response, turns each item under "steps" into a new transaction step carrying
 * the item's id and the transaction's object id, and appends it to the steps list supplied by the
 * caller.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StepsResponseListener implements MxBinderSdk.OnResponseListener {
    public final BinderTransaction transaction;
    /**
     * List owned by the caller; this listener only appends to it and never clears or sorts it.
     */
    public final ArrayList<BinderTransaction.Step> steps;

    public StepsResponseListener(BinderTransaction transaction, ArrayList<BinderTransaction.Step> steps) {
        this.transaction = transaction;
        this.steps = steps;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Other response codes add nothing, leaving the list as the caller passed it.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            List<JsonResponseData> stepsDatas = jsonResponseData.datasWithKey("steps");
            if (stepsDatas != null) {
                for (Iterator iterator = stepsDatas.iterator(); iterator.hasNext();) {
                    JsonResponseData stepData = (JsonResponseData) iterator.next();
                    String stepId = stepData.stringValueWithKey("id");

                    BinderTransaction.Step step = new BinderTransaction.Step();
                    step.setId(stepId);
                    step.setObjectId(transaction.mObjectId);
                    // Steps are added in response order; no sorting happens here.
                    this.steps.add(step);
                }
            }
        }
    }
}
