/*
 * Handles the reply to a server-log post: a failed request is logged with its error description,
 * and a successful one is ignored.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class ServerLogResponseListener implements MxBinderSdk.OnResponseListener
{
    @Override
    public void onResponse(JsonResponse response, String tag)
    {
        if (!response.isRequestSuccess()) {
            Log.e("LiveSessionInteractorImpl", "postServerLog->onResponse error=" + response.getErrorDescription());
        }
    }
}
