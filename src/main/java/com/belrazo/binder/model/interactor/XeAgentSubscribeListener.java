/*
 * Keeps the interactor's entries map of XeAgent objects in step with an SDK subscription.
 * onExecute loads the initial agents list, adding an XeAgent per id tagged with the user object's
 * id, and returns a snapshot of every entry to the callback. onResponse applies pushed ADD, UPDATE
 * and DELETE records to the same map and reports the affected agents to the interactor's callback,
 * grouped by kind. Ids loaded by onExecute are what later UPDATE and DELETE pushes can find.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class XeAgentSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Owner of the shared entries map, of the userObject that supplies object ids, and of the
     * callback that receives push notifications.
     */
    public final XeAgentInteractorImpl interactor;
    public final Interactor.Callback callback;

    public XeAgentSubscribeListener(XeAgentInteractorImpl _this, Interactor.Callback callback) {
        this.interactor = _this;
        this.callback = callback;
    }

    /**
     * A null response is only logged; neither callback method runs.
     */
    @Override
    public final void onExecute(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse == null) {
            Log.w("XeAgentInteractorImpl", "no response content!");
            return;
        }
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData jsonResponseData = paramJsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> list = jsonResponseData.datasWithKey("agents");
                if (list != null) {
                    Iterator<JsonResponseData> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        JsonResponseData data = iterator.next();
                        String id = data.stringValueWithKey("id");
                        XeAgent agent = new XeAgent();
                        agent.setId(id);
                        agent.setObjectId(this.interactor.userObject.getObjectId());
                        // Put replaces any existing entry for the id, so a repeated initial load
                        // swaps in fresh XeAgent instances.
                        this.interactor.entries.put(id, agent);
                    }
                }
            }
            if (this.callback != null) {
                // The snapshot holds every cached agent, not only those in this response. For
                // example with a and b already cached and a response listing c, the callback
                // receives three agents.
                this.callback.onCompleted(new ArrayList<>(this.interactor.entries.values()));
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }

    /**
     * Pushed changes. A non-success response is dropped without notifying anyone.
     */
    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse == null) {
            Log.w("XeAgentInteractorImpl", "no response content!");
            return;
        }
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // These lists always exist, so the checks below need only isEmpty.
            ArrayList<XeAgent> addedAgents = new ArrayList<>();
            ArrayList<XeAgent> updatedAgents = new ArrayList<>();
            ArrayList<XeAgent> removedAgents = new ArrayList<>();
            JsonResponseData jsonResponseData = paramJsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> list = jsonResponseData.datasWithKey("agents");
                if (list != null) {
                    Iterator<JsonResponseData> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        JsonResponseData data = iterator.next();
                        String id = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");
                        XeAgent xeAgent = null;
                        // ADD reuses a cached agent when the id is known, so a duplicate ADD
                        // reports the existing instance instead of creating a second one.
                        if ("ADD".equals(operation)) {
                            xeAgent = (XeAgent) this.interactor.entries.get(id);
                            if (xeAgent == null) {
                                XeAgent xeAgent1 = new XeAgent();
                                xeAgent1.setId(id);
                                xeAgent1.setObjectId(this.interactor.userObject.getObjectId());
                                xeAgent = xeAgent1;
                                this.interactor.entries.put(id, xeAgent);
                            }
                            addedAgents.add(xeAgent);
                        } else if ("UPDATE".equals(operation)) {
                            xeAgent = (XeAgent) this.interactor.entries.get(id);
                            if (xeAgent != null) {
                                updatedAgents.add(xeAgent);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the entry in the same step as the lookup, so later
                            // UPDATE or DELETE pushes for that id are ignored until another ADD.
                            xeAgent = (XeAgent) this.interactor.entries.remove(id);
                            if (xeAgent != null) {
                                removedAgents.add(xeAgent);
                            }
                        }
                    }
                }
                // Notifications go out in the order created, updated, deleted, each only when
                // non-empty; with a null interactor callback the map changes still stand.
                if (this.interactor.callback != null) {
                    if (!addedAgents.isEmpty()) {
                        this.interactor.callback.onAgentsCreated(addedAgents);
                    }
                    if (!updatedAgents.isEmpty()) {
                        this.interactor.callback.onAgentsUpdated(updatedAgents);
                    }
                    if (!removedAgents.isEmpty()) {
                        this.interactor.callback.onAgentsDeleted(removedAgents);
                    }
                }
            }
        }
    }
}
