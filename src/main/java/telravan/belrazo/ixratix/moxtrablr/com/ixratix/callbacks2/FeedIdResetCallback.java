package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class FeedIdResetCallback extends BaseApiCallback {

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        PreferenceManager.setFeedId(MEPAppConfig.getContext(), 0L);
    }

}
