package com.belrazo.binder.internal;

import com.belrazo.util.Log;

import java.io.IOException;

/**
 * Only logs the post-back outcome. Neither the failure nor the response is passed on.
 */
public final class BotPostBackCallback implements okhttp3.Callback {
    @Override
    public final void onFailure(okhttp3.Call call, IOException exception) {
        Log.e("bc", "botPostBack Exception:" + exception.getMessage());
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        Log.d("bc", "botPostBack result:" + response);
    }
}
