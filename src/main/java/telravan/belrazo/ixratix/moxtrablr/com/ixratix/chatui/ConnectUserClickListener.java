/*
 * Handles a click by asking the server to connect a customer who has not registered. It shows a
 * progress HUD and builds a ConnectRequest tagged for the Android platform with the profile
 * fragment's uniqueId. It then queues the call with a ConnectCallback that holds this listener, so
 * the reply is handled there.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;

public final class ConnectUserClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public ConnectUserClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MXProgressHUD.show(owner.getContext());
        MEPApiInterface api = ApiClientFactory.create(MEPAppConfig.getContext());
        ConnectRequest connectRequest = new ConnectRequest();
        connectRequest.setPlatform("Android");
        connectRequest.setCustomer_unique_id(owner.uniqueId);
        // The call is queued, not run inline, so onClick returns while the HUD is still on screen.
        api.connectNonRegisteredUser(connectRequest).enqueue(new ConnectCallback(this));
    }
}
