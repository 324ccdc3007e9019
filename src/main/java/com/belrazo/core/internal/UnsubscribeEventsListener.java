/*
 * Only logs the reply to an unsubscribe-events request. A finished request is logged at debug
 * level and anything else at error level, with the whole response in the message.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class UnsubscribeEventsListener implements MxBinderSdk.OnResponseListener {
    public UnsubscribeEventsListener() {
    }

    @Override
    public void onResponse(JsonResponse response, String eventName) {
        if (response.isRequestDone()) {
            Log.d("LiveSessionEvents", "unsubscribeEvents onReponse response=" + response);
        } else {
            Log.e("LiveSessionEvents", "unsubscribeEvents onResponse response=" + response);
        }
    }
}
