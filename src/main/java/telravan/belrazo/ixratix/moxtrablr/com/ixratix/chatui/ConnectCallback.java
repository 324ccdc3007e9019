/*
 * Handles the network reply to a connect request started from a ConnectUserClickListener. Either
 * outcome first goes through BaseApiCallback and then dismisses the global progress HUD. On a
 * successful response it takes the binder id from the ConnectResponse body and records the
 * connection locally for the owner's unique id. It then reloads that employee's profile and opens
 * the chat for that binder id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;

import com.belrazo.binder.ui.common.MXProgressHUD;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class ConnectCallback extends BaseApiCallback {

    public final ConnectUserClickListener owner;

    public ConnectCallback(ConnectUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        // Only a 2xx response reaches this branch, following Retrofit's isSuccessful. Any other
        // code leaves the screen as it was, apart from the dismissed HUD.
        if (response.isSuccessful()) {
            ConnectResponse connectResponse = (ConnectResponse) response.body();
            String binderId = connectResponse.getBinder_id();
            new ArrayList<>();
            EmployeeDao dao = new EmployeeDao();
            Context context = MEPAppConfig.getContext();
            if (context != null) {
                new SecureDatabase(context);
            }
            // The unique id comes from the listener's own owner. That same object's profile is
            // reloaded, and its activity starts the chat below.
            final String tpUniqueID = owner.owner.uniqueId;

            // A failure to mark the user as connected locally is only logged; the profile reload and
            // opening the chat still happen.
            try {
                dao.markConnected(tpUniqueID, binderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.owner.loadEmployeeProfile(owner.owner.uniqueId);
            MEPChatActivity.startWithBinderId(owner.owner.getActivity(), binderId);
        }
    }
}
