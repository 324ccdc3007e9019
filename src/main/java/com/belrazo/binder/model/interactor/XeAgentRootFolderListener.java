/*
 * Reports the outcome of listing an agent's root folder. On SUCCESS the agent given at
 * construction is passed to the success method; otherwise the error code and description go to the
 * failure method.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class XeAgentRootFolderListener implements MxBinderSdk.OnResponseListener {

    public final XeAgentInteractor.OnListAgentRootFolderCallback callback;
    public final XeAgent agent;

    public XeAgentRootFolderListener(XeAgent agent, XeAgentInteractor.OnListAgentRootFolderCallback callback) {
        this.callback = callback;
        this.agent = agent;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        JsonResponse.ResponseCodeType code = response.getCodeType();
        if (code == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                // No data is read from the reply, and the callback receives the same agent
                // instance that was passed in.
                callback.onListAgentRootFolderRequestSuccess(agent);
            }
        } else {
            if (callback != null) {
                callback.onListAgentRootFolderRequestFailed(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
