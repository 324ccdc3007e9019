/*
 * Handles one page of the paged employee request. Each successful page is appended to the shared
 * allEmployees list. A page of exactly 1000 asks the fragment for the next page with the same list
 * and callback. Any shorter, empty, missing or failed response hands the gathered list to
 * ContactListFragment.deliverEmployees and then reports to the ContactLoadCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

public final class ContactsFetchCallback extends BaseApiCallback
{
    public final ArrayList allEmployees;
    public final ContactLoadCallback callback;
    public final ContactListFragment fragment;
    public final int page;
    public final EmployeeRepository repository;

    public ContactsFetchCallback(ContactListFragment contactListFragment, EmployeeRepository employeeRepository, ArrayList list, ContactLoadCallback contactLoadCallback, int value) {
        super();
        this.fragment = contactListFragment;
        this.repository = employeeRepository;
        this.allEmployees = list;
        this.callback = contactLoadCallback;
        this.page = value;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // Employees gathered from earlier pages are still delivered before the error is reported.
        ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
        this.callback.onError(-1, "API failed!");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        final Employees body = (Employees) response.body();
        if (body == null) {
            ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
            this.callback.onError(-1, "No data found!");
            return;
        }
        String code = body.getCode();
        // Codes are compared ignoring case; a null code falls through to the unexpected-code
        // branch.
        if (code != null && code.equalsIgnoreCase("RESPONSE_SUCCESS")) {
            // A successful page with no employees counts as completion, not as an error.
            if (body.getData() == null || body.getData().getEmployees() == null || body.getData().getEmployees().size() <= 0) {
                ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
                this.callback.onCompleted(true);
                return;
            }
            this.allEmployees.addAll(body.getData().getEmployees());
            // a full page means there may be more to load
            if (body.getData().getEmployees().size() == 1000) {
                // For example, 2,500 employees arrive as pages of 1000, 1000 and 500, and only the
                // third response delivers and completes.
                this.fragment.fetchEmployees2(this.page + 1, this.allEmployees, this.callback);
                return;
            }
            ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
            this.callback.onCompleted(true);
        }
        else if (code != null && (code.equalsIgnoreCase("RESPONSE_FAIL") || code.equalsIgnoreCase("SESSION_EXPIRE"))) {
            ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
            this.callback.onError(-1, "API failed!");
        }
        else {
            ContactListFragment.deliverEmployees(this.repository, this.allEmployees);
            this.callback.onError(-1, "Unexpected response code");
        }
    }
}
