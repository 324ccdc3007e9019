/*
 * Handles the reply to a connect request for one recipient. Whether the call fails or returns, it
 * first hides the progress on the presenter's view. On a successful response it records the
 * returned binder id for the recipient in the local store, reloads the contact list and opens the
 * chat for that binder. The presenter's view field is read when the reply arrives, so after
 * onViewDestroy has cleared it to null every UI step is skipped. The view is assumed to be a
 * ContactListFragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.content.Context;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * callback for connecting binder
 */

public final class ConnectBinderCallback extends BaseApiCallback<ConnectResponse> {

    /**
     * Shared with the presenter's tasks; only its view field is read here, so whatever view is
     * attached when the reply lands gets the update.
     */
    public final EmployeePresenter presenter;
    /**
     * Id passed to EmployeeDao.markConnected together with the binder id from the reply.
     */
    public final String recipientId;

    public ConnectBinderCallback(EmployeePresenter presenter, String recipientId) {
        this.presenter = presenter;
        this.recipientId = recipientId;
    }

    @Override
    public void onFailure(Call<ConnectResponse> call, Throwable t) {
        // The base callback's handling runs before the view is touched.
        super.onFailure(call, t);
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onResponse(Call<ConnectResponse> call, Response<ConnectResponse> response) {
        super.onResponse(call, response);
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        // Non-2xx replies stop here, after the progress has already been hidden.
        if (response.isSuccessful()) {
            ConnectResponse data = response.body();
            ContactListView contactListView = presenter.view;
            if (contactListView != null) {
                String binderId = data.getBinder_id();
                // The cast throws ClassCastException if any other ContactListView implementation
                // is attached.
                ContactListFragment contactListFragment = (ContactListFragment) contactListView;
                new ArrayList<>();
                EmployeeDao employeeDao = new EmployeeDao();
                Context context = MEPAppConfig.getContext();
                if (context != null) {
                    SecureDatabase secureDatabase = new SecureDatabase(context);
                }
                // A failure to record the connection is printed and swallowed, so the list reload
                // and chat launch below still run.
                try {
                    employeeDao.markConnected(recipientId, binderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String selectedContact = MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1);
                // No progress is shown because it was just hidden. Which loader runs depends on
                // the subclass: ContactPickerFragment2 calls loadEmployeeList and
                // EmployeePickerFragment calls loadContactList.
                contactListFragment.onFilterChanged(selectedContact, false);
                // The chat is opened with the binder id taken from the reply body, hosted by the
                // fragment's activity.
                MEPChatActivity.startWithBinderId(contactListFragment.getActivity(), binderId);
            }
        }
    }
}
