/*
 * On click, sends a social action request for the current chat binder, choosing reinvite or ping
 * from the config bean. The call is queued asynchronously while the progress HUD is shown, and
 * ResponseErrorCallback receives the result with this listener as its parent.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;

import retrofit2.Call;

/**
 * OptionsClickListener
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final MEPChatActivity activity;
    public final BinderConfigResponse.DataBean.SocialBean bean;

    public OptionsClickListener(MEPChatActivity activity, BinderConfigResponse.DataBean.SocialBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        MEPApiInterface mepApiInterface = ApiClientFactory.getApiInterface(this.activity);
        SocialActionRequest request = new SocialActionRequest();
        request.setBinderId(this.activity.chat.getId());
        Call call = null;
        // Invite wins when both flags are set. With neither flag set, no call is built and the
        // click has no effect.
        if (bean.isAllow_invite()) {
            call = mepApiInterface.socailReinvite(request);
        } else if (bean.isAllow_ping()) {
            call = mepApiInterface.socailPing(request);
        }
        if (call != null) {
            // The HUD is shown only when a request is actually queued.
            MXProgressHUD.show(this.activity, false);
            call.enqueue(new ResponseErrorCallback(this));
        }
    }
}
