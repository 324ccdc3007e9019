/*
 * Logs the outcome of sending a text message: success at info level, failure with its error code
 * and message at error level. The returned feed is not used.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SendTextMessageCallback implements Interactor.Callback<BinderFeed> {
    public SendTextMessageCallback() {
    }

    @Override
    public void onCompleted(BinderFeed result) {
        Log.i("y1", "sendTextMessage success");
    }

    @Override
    public void onError(int errCode, String message) {
        Log.e("y1", "sendTextMessage errorCode = {}, message = {}", errCode, message);
    }
}
