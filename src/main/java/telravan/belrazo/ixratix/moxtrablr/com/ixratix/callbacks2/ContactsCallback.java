package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;

import retrofit2.Call;
import retrofit2.Response;

public final class ContactsCallback extends BaseApiCallback {

    public final ContactsService service;

    public ContactsCallback(final ContactsService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        service.contacts = (Contacts) response.body();

        if (service.contacts == null || service.contacts.getData() == null)
            return;

        if (service.contacts.getVersion() > PreferenceManager.getCustomer_Version(MEPAppConfig.getContext())
                && service.contacts.getData().getCustomers().size() > 0) {
            PreferenceManager.setCustomer_Version(MEPAppConfig.getContext(), service.contacts.getVersion());

            try {
                service.contactsStore.employeeStore.replaceCustomers(service.contacts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
