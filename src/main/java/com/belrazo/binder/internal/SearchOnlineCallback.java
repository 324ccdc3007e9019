/*
 * Callback for an online user search; failures are logged with their code and message under the
 * tag "o".
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

public final class SearchOnlineCallback implements ApiCallback {
    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("o", "searchOnline: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), errorMessage);
    }

    public SearchOnlineCallback() {
    }

    @Override
    public final void onCompleted(Object result) {
        User user = (User) result;
    }
}
