package com.belrazo.binder.internal;

import com.belrazo.util.Log;

import java.io.IOException;

/**
 * Only logs the post-back outcome. Neither the failure nor the response is passed on.
 */
public final class BotPostBackCallback implements vt.k {
    @Override
    public final void onFailure(vt.j_2 call, IOException exception) {
        Log.e("bc", "botPostBack Exception:" + exception.getMessage());
    }

    @Override
    public final void onResponse(vt.j_2 call, vt.v0_2 response) {
        Log.d("bc", "botPostBack result:" + response);
    }
}
