/*
 * Keeps the user-flows interactor's flows map of UserFlow objects, keyed by flow id, in step with
 * the server's user_flows list. onExecute handles a full listing: it creates a flow for each
 * uncached id and returns the flows named in that reply to the caller. onResponse handles change
 * entries tagged ADD, UPDATE or DELETE, edits the same map and reports the affected flows to the
 * interactor's flowCallback. New flows take the SDK's current user id as their object id, unlike
 * elements or rosters, which are tied to a page or binder.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserFlow;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UserFlowsListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the shared flows map, the SDK handle for the user id, and the flowCallback for
     * updates.
     */
    public final UserFlowsInteractorImpl userFlowsInteractor;
    /**
     * Receives the listing result or error from onExecute only.
     */
    public final Interactor.Callback callback;

    public UserFlowsListener(final UserFlowsInteractorImpl interactor, final Interactor.Callback callback) {
        this.userFlowsInteractor = interactor;
        this.callback = callback;
    }


    @Override
    public final void onExecute(JsonResponse response, String errMsg) {
        UserFlowsInteractorImpl interactor = userFlowsInteractor;
        Interactor.Callback callback = this.callback;
        // A null response is only logged; the callback is not called.
        if (response == null) {
            Log.w("UserFlowsInteractorImpl", "no response");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Only the flows named in this reply are returned, in reply order; missing data or an
            // empty user_flows array gives an empty list that is still delivered.
            final List<UserFlow> flows = new ArrayList<UserFlow>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                final List<JsonResponseData> flowsDatas = datas.datasWithKey("user_flows");
                if (flowsDatas != null && !flowsDatas.isEmpty()) {
                    for (JsonResponseData flowData : flowsDatas) {
                        String id = flowData.stringValueWithKey("id");
                        // Reusing the cached flow keeps one instance per id across the listing and
                        // later updates.
                        UserFlow flow = interactor.flows.get(id);
                        if (flow == null) {
                            flow = new UserFlow();
                            // The owner recorded on a new flow is the signed-in user's id from the
                            // SDK, not any field of the reply.
                            flow.setObjectId(interactor.binderSdk.getUserId());
                            flow.setId(id);
                            interactor.flows.put(id, flow);
                        }
                        flows.add(flow);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(flows);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        UserFlowsInteractorImpl interactor = userFlowsInteractor;
        if (response == null) {
            Log.w("UserFlowsInteractorImpl", "no response");
            return;
        }
        // A failed update is neither logged nor reported.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Each list is created only when its first entry arrives, so it stays null when no
            // entry of that kind appears.
            List<UserFlow> createdFlows = null;
            List<UserFlow> deletedFlows = null;
            List<UserFlow> updatedFlows = null;

            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                final List<JsonResponseData> flowsDatas = datas.datasWithKey("user_flows");
                if (flowsDatas != null && !flowsDatas.isEmpty()) {
                    for (JsonResponseData flowData : flowsDatas) {
                        String id = flowData.stringValueWithKey("id");
                        String operation = flowData.stringValueWithKey("operation");
                        // ADD on an id already cached reuses that flow and still reports it as
                        // created.
                        if ("ADD".equals(operation)) {
                            UserFlow flow = interactor.flows.get(id);
                            if (flow == null) {
                                flow = new UserFlow();
                                flow.setObjectId(interactor.binderSdk.getUserId());
                                flow.setId(id);
                                interactor.flows.put(id, flow);
                            }
                            if (createdFlows == null) {
                                createdFlows = new ArrayList<UserFlow>();
                            }
                            createdFlows.add(flow);
                        } else if ("UPDATE".equals(operation)) {
                            UserFlow flow = interactor.flows.get(id);
                            if (flow != null) {
                                if (updatedFlows == null) {
                                    updatedFlows = new ArrayList<UserFlow>();
                                }
                                updatedFlows.add(flow);
                            }
                        } else if ("DELETE".equals(operation)) {
                            UserFlow removedFlow = interactor.flows.remove(id);
                            if (removedFlow != null) {
                                if (deletedFlows == null) {
                                    deletedFlows = new ArrayList<UserFlow>();
                                }
                                deletedFlows.add(removedFlow);
                            }
                        }

                    }
                }
            }
            // Example: entries f1 ADD, f2 DELETE (cached), f3 UPDATE (not cached) leave
            // updatedFlows null, so onUserFlowsCreated([f1]) then onUserFlowsDeleted([f2]) fire.
            // Calls run in created, updated, deleted order; without a flowCallback the map is
            // still changed.
            if (interactor.flowCallback != null) {
                if (createdFlows != null && !createdFlows.isEmpty()) {
                    interactor.flowCallback.onUserFlowsCreated(createdFlows);
                }
                if (updatedFlows != null && !updatedFlows.isEmpty()) {
                    interactor.flowCallback.onUserFlowsUpdated(updatedFlows);
                }
                if (deletedFlows != null && !deletedFlows.isEmpty()) {
                    interactor.flowCallback.onUserFlowsDeleted(deletedFlows);
                }
            }
        }

    }
}
