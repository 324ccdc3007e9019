package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.CustomerInternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

public final class CustomerEmployeesCallback extends BaseApiCallback {

    public final CustomerInternalContactsService service;

    public CustomerEmployeesCallback(final CustomerInternalContactsService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);
        service.employees = (Employees) response.body();

        if (service.employees == null || service.employees.getData() == null)
            return;

        if (service.employees.getVersion() >= PreferenceManager.getCustomerEmployeeStatusVersion(MEPAppConfig.getContext())) {
            PreferenceManager.setCustomerEmployeeStatusVersion(MEPAppConfig.getContext(), service.employees.getVersion());

            Employees.Data data = service.employees.getData();
            try {
                service.internalContactsStore.employeeStore.replaceCustomerEmployees(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
