/*
 * Applies a user-details response. The returned user becomes the current user, its relationships
 * are sorted and shown through the fragment's adapter, and employee paging then starts at page 1
 * with EmployeesPageCallback, which keeps asking for pages while each one comes back full.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import java.util.Collections;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

public final class UserDetailsCallback extends BaseApiCallback {

    public final CustomerHomeFragment fragment;

    public UserDetailsCallback(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        UserDetailsResponse userDetails = (UserDetailsResponse) response.body();
        // An empty body or a missing user payload leaves the current user unchanged and starts no
        // employee fetch.
        if (userDetails == null || userDetails.getUSER_RES() == null) {
            return;
        }

        Users users = userDetails.getUSER_RES();
        if (users != null) {

            MEPAppConfig.setCurrentUser(users);
            List<Users.Relationship> relationships = users.getRelationship();
            // Without relationships the adapter keeps its old list, yet the employee fetch below
            // still runs.
            if (relationships != null) {
                Collections.sort(relationships, fragment.comparator);
                fragment.adapter.relationships = relationships;
                fragment.adapter.notifyDataSetChanged();
            }

            // The page size of 1000 matches the full-page size that EmployeesPageCallback checks
            // before it asks for the next page.
            Call<Employees> employeesCall = ApiClientFactory.getApiClient(MEPAppConfig.getContext()).fetchEmployees(1000, 1, "all", null, "Y");
            employeesCall.enqueue(new EmployeesPageCallback(fragment, 1));
        }
    }

}
