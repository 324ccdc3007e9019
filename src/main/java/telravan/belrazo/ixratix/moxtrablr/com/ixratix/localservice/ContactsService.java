/*
 * Starts an asynchronous contacts request with argument 0 and hands the reply to ContactsCallback,
 * which receives this service instance. onHandleIntent returns as soon as the call is enqueued, so
 * the IntentService can stop before the reply arrives.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.ContactsCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ContactHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import retrofit2.Call;

public class ContactsService extends IntentService {

    public final ContactHolder contactsStore;
    public MEPApiInterface apiService;
    public Contacts contacts;

    public ContactsService() {
        super("ContactsService");

        contactsStore = new ContactHolder();
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        try {
            // The client is fetched anew for each intent; any failure while creating it or
            // enqueuing is printed and swallowed, and no request is sent.
            apiService = ApiClientFactory.getApiClient(MEPAppConfig.getContext());

            Call<Contacts> call = apiService.getContacts(0);
            call.enqueue(new ContactsCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
