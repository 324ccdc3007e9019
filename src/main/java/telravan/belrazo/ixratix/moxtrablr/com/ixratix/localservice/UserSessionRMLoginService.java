/*
 * Reports a login session to the server. Each queued intent builds a login input from device and
 * app details and sends it asynchronously, and UserSessionLoginCallback handles the response. The
 * intent's contents are not read.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.UserSessionLoginCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

public class UserSessionRMLoginService extends IntentService {
    public UserSessionRM sessionRM;
    public UserSessionRM.Input loginInput;
    public MEPApiInterface apiInterface;

    public UserSessionRMLoginService() {
        // The name labels the worker thread on which onHandleIntent runs.
        super("UserStatus");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            String[] empty = new String[0];
            this.apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            this.sessionRM = new UserSessionRM();
            this.loginInput = this.sessionRM.new Input();
            this.loginInput.setApp_version("5.38.8");
            this.loginInput.setPlatform("android");
            this.loginInput.setBrowser("NA");
            this.loginInput.setChannel_of_origin("android");
            this.loginInput.setDevice_info(Build.MODEL);
            this.loginInput.setDevice_model(Build.MODEL);
            // The local IP address is looked up at send time.
            this.loginInput.setIp_addr(IpAddressFinder.getLocalIpAddress());
            this.loginInput.setLogin_type("Login");
            this.loginInput.setCustom_fields(empty);
            this.loginInput.setApp_id(MEPAppConfig.getSessionType());
            // enqueue returns immediately, so the callback runs after onHandleIntent has finished.
            // Any exception while building the request is printed and the intent is dropped.
            this.apiInterface.updateUserSessionRMLogin(this.loginInput).enqueue(new UserSessionLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
