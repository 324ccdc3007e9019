/*
 * Finishes the local logout that LocalLogoutCallback started, once the SDK reports the local
 * unlink; it reads profileInteractor and callback through the wrapper. On success it marks the SDK
 * as unlinked, stops UnreadCountService, queues SessionExpiredService work and reports a JSON
 * success result. On error it clears the flag and forwards the SDK's result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalUnlinkCallback implements ApiCallback<Void> {

    public final LocalLogoutCallback wrapper;

    public LocalUnlinkCallback(LocalLogoutCallback wrapper) {
        this.wrapper = wrapper;
    }


    @Override
    public final void onCompleted(Void aVoid) {

        // The flag is set before the service calls and the JSON building, so it is already true if
        // either of those fails.
        wrapper.profileInteractor.mepSdkUnlinked = true;
        JSONObject jObj = new JSONObject();
        try {
            // Only JSONException is caught, so a runtime exception from stopService or enqueueWork
            // propagates out of onCompleted before callback is reached.
            wrapper.profileInteractor.context.stopService(new Intent(wrapper.profileInteractor.context.getApplicationContext(), UnreadCountService.class));

            Context applicationContext = wrapper.profileInteractor.context.getApplicationContext();
            Intent newIntent = new Intent();
            // 69649 is the job id of SessionExpiredService
            JobIntentService.enqueueWork(applicationContext, SessionExpiredService.class, 69649, newIntent);

            jObj.put("Response", MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
            jObj.put("code", MEPAppConfig.getContext().getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapper.callback.onCompleted(jObj);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        wrapper.profileInteractor.mepSdkUnlinked = false;
        // Unlike ErrorMappingCallback, the SDK's code and message are passed through without
        // conversion by MEPErrorCode.
        wrapper.callback.onError(errorCode, errorMessage);
    }
}
