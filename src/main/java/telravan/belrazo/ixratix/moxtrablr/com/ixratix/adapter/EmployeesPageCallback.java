/*
 * Handles one page of the employee fetch. A success response whose version is not older than the
 * stored one saves that version and hands the page to the fragment's chatLoader. A page of exactly
 * 1000 entries queues the next page with a new callback, so pages load one after another until a
 * shorter page arrives.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

public final class EmployeesPageCallback extends BaseApiCallback {

    public final int page;
    public final CustomerHomeFragment fragment;

    public EmployeesPageCallback(CustomerHomeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Employees fetchEmployees = (Employees) response.body();
        // The code match ignores case; a null body or any other code drops the page with no retry.
        if (fetchEmployees != null && "RESPONSE_SUCCESS".equalsIgnoreCase(fetchEmployees.getCode())) {
            if (fetchEmployees.getData() == null) {
                return;
            }
            int new_emp_version = fetchEmployees.getVersion();
            int existing_emp_version = PreferenceManager.getEmployee_Version(MEPAppConfig.getContext());

            // Equal versions pass: with 5 stored, a response of 4 is skipped while 5 or 6 is
            // saved.
            if (new_emp_version >= existing_emp_version) {
                PreferenceManager.setEmployee_Version(MEPAppConfig.getContext(), new_emp_version);

                if (fetchEmployees.getData().getEmployees() != null && fetchEmployees.getData().getEmployees().size() > 0) {
                    // Without a chatLoader the page is not saved, but paging below still
                    // continues.
                    if (fragment.chatLoader != null) {
                        fragment.chatLoader.saveEmployee(fetchEmployees.getData());
                    }
                    int size = fetchEmployees.getData().getEmployees().size();
                    // A full page means there may be more employees to fetch
                    if (size == 1000) {
                        // The request is the same one UserDetailsCallback sends for page 1, with
                        // only the page number raised.
                        ApiClientFactory.getApiClient(MEPAppConfig.getContext()).fetchEmployees(1000, page + 1, "all", null, "Y").enqueue(new EmployeesPageCallback(fragment, page + 1));
                    }
                }
            }
        }
    }
}
