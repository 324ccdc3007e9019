/*
 * Requests the internal contacts for the customer number kept in preferences and passes the
 * asynchronous reply to CustomerEmployeesCallback together with this service. The constructor runs
 * when the system creates the service and sets up internalContactsStore. Each SecureDatabase
 * construction there is skipped when MEPAppConfig.getContext returns null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.CustomerEmployeesCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.SessionStore;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import retrofit2.Call;

public class CustomerInternalContactsService extends IntentService {

    public MEPApiInterface apiService;
    public final SessionStore internalContactsStore;
    public Employees employees;

    public CustomerInternalContactsService() {
        super("CustomerInternalContactsService");
        ArrayList chatList = new ArrayList();
        Context context = MEPAppConfig.getContext();
        SecureDatabase myDatabase = null;
        if (context != null) {
            myDatabase = new SecureDatabase(context);
        }
        Context context1 = MEPAppConfig.getContext();
        if (context1 != null) {
            myDatabase = new SecureDatabase(context1);
        }
        internalContactsStore = new SessionStore ();
    }


    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            apiService = ApiClientFactory.getApiClient(MEPAppConfig.getContext());

            // The request takes argument 0 and the stored customer number; the client and the
            // preference read both use the application context from MEPAppConfig.
            Call<Employees> call = apiService.getInternalContacts(0, PreferenceManager.getCustomerNumber(MEPAppConfig.getContext()));

            // enqueue returns at once, so onHandleIntent ends before the reply; exceptions from
            // building the client or reading preferences are printed, and no request is made.
            call.enqueue(new CustomerEmployeesCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
