/*
 * Runs a paged employee download. Each response adds its page to the shared list. While pages come
 * back full, it asks the listener for the next page with the same list, callback and groupId;
 * otherwise it saves the list and reports the outcome.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles one page of a paged employee fetch into list, which all pages share. Every final path
 * passes the accumulated list to saveEmployees before notifying callback.
 */
public final class EmployeeFetchCallback extends BaseApiCallback {

    public final ContactSelectListener listener;
    public final ArrayList list;
    public final EmployeeCallback callback;
    public final String groupId;
    public final int page;

    public EmployeeFetchCallback(ContactSelectListener listener,
                          ArrayList list,
                          EmployeeCallback callback, String groupId, int page) {
        this.listener = listener;
        this.list = list;
        this.callback = callback;
        this.groupId = groupId;
        this.page = page;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Pages fetched before the failure are still saved.
        super.onFailure(call, t);
        listener.saveEmployees(list);
        callback.onError(-1, "API failed!");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Employees employees = (Employees) response.body();
        // A missing body still saves the pages gathered so far before reporting the error.
        if (employees == null) {
            listener.saveEmployees(list);
            callback.onError(-1, "No data found!");
            return;
        }
        String code = employees.getCode();
        if (code != null && code.equalsIgnoreCase("RESPONSE_SUCCESS")) {
            if (employees.getData() != null
                    && employees.getData().getEmployees() != null
                    && employees.getData().getEmployees().size() > 0) {
                // For example, pages of 1000, 1000 and 250 take three requests and save a list of
                // 2250. A total that is an exact multiple of 1000 ends with one more request,
                // which returns an empty page and falls through to the save.
                list.addAll(employees.getData().getEmployees());
                // A full page means more may follow
                if (employees.getData().getEmployees().size() == 1000) {
                    listener.fetchEmployees(groupId, page + 1, list, callback);
                    return;
                }
            }
            // Reached on a success code with a short, empty or missing page, so success is
            // reported even when nothing was added.
            listener.saveEmployees(list);
            callback.onCompleted(Boolean.TRUE);
        } else if (code != null && (code.equalsIgnoreCase("RESPONSE_FAIL") || code.equalsIgnoreCase("SESSION_EXPIRE"))) {
            listener.saveEmployees(list);
            callback.onError(-1, "API failed!");
        } else {
            listener.saveEmployees(list);
            callback.onError(-1, "Unexpected response code");
        }
    }
}
