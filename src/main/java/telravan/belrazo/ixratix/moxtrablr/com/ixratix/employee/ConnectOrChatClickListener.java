/*
 * Handles a tap on an employee row by either sending a connect request or opening a chat. When
 * EmployeeModelUtil says the connect option applies and the employee is not yet connected, it
 * posts a ConnectRequest through the EmployeePresenter reached via the adapter's CallLauncher, and
 * ConnectBinderCallback handles the reply. Otherwise it saves a display name in PreferenceManager
 * and starts MEPChatActivity by binder id or by unique id. Both branches end by calling the
 * adapter's ActionCallback when one is set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ConnectBinderCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.EmployeePresenter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmployeeModelUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;

public final class ConnectOrChatClickListener implements View.OnClickListener {
    public final BinderPeopleAdapter presenter;
    public final EmployeeModel employee;

    public ConnectOrChatClickListener(BinderPeopleAdapter presenter, EmployeeModel employee) {
        this.presenter = presenter;
        this.employee = employee;
    }

    @Override
    public final void onClick(View view) {
        // Both conditions must hold to take the connect path; an employee who is already
        // connected, or for whom the connect option is not shown, falls through to the chat
        // branch.
        if (EmployeeModelUtil.needToShowConnectOption(this.presenter.context, this.employee) && !EmployeeModelUtil.checkIsConnected(this.employee)) {
            CallLauncher dataSource = this.presenter.dataSource;
            String uniqueId = this.employee.getUnique_id();
            // An empty unique id sends no request, but the ActionCallback below still fires.
            if (!StringUtils.isEmpty(uniqueId)) {
                EmployeePresenter employeePresenter = dataSource.presenter.presenter;
                // A null presenter skips the request without notice, and the progress indicator is
                // shown only when a view is attached.
                if (employeePresenter != null) {
                    MvpView mvpView = employeePresenter.view;
                    if (mvpView != null) {
                        mvpView.showProgress();
                    }
                    // The API client is rebuilt from the app context on every tap and stored on
                    // the presenter, where ConnectBinderCallback can also reach it.
                    employeePresenter.apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
                    ConnectRequest request = new ConnectRequest();
                    request.setPlatform("Android");
                    request.setCustomer_unique_id(uniqueId);
                    // The call runs asynchronously; the presenter and unique id go to
                    // ConnectBinderCallback so the reply can be tied back to this employee.
                    employeePresenter.apiInterface.connectNonRegisteredUser(request).enqueue(new ConnectBinderCallback(employeePresenter, uniqueId));
                }
            }
            ActionCallback listener = this.presenter.itemTouchHelperAdapter;
            if (listener != null) {
                listener.onActionPerformed();
                return;
            }
        } else {
            // A chat can open only when the employee has a unique id; otherwise only the
            // ActionCallback runs.
            if (this.employee.getUnique_id() != null) {
                String lastName = this.employee.getLast_name();
                CallLauncher dataSource = this.presenter.dataSource;
                // The two branches differ only in the saved name: first and last name joined by a
                // space, so "Ana" and "Ruiz" give "Ana Ruiz", or the first name alone when the
                // last name is null.
                if (lastName != null) {
                    String binderId = this.employee.getBinder_id();
                    String uniqueId = this.employee.getUnique_id();
                    String fullName = this.employee.getFirst_name() + " " + this.employee.getLast_name();
                    String availStatus = this.employee.getAvail_status_display_name();
                    // The name is saved even when both ids below are empty and no chat starts.
                    PreferenceManager.setBinderName(MEPAppConfig.getContext(), fullName);
                    // A binder id wins over the unique id. An existing binder is opened directly,
                    // and an individual chat in the current user's org starts only when the binder
                    // id is empty.
                    if (!TextUtils.isEmpty(binderId)) {
                        MEPChatActivity.startWithBinderId(dataSource.presenter.getActivity(), binderId);
                    } else if (!TextUtils.isEmpty(uniqueId)) {
                        MEPChatActivity.startIndividualChat(dataSource.presenter.getActivity(), uniqueId, ChatClient.getMyProfile().getOrgId(), availStatus);
                    }
                } else {
                    String binderId = this.employee.getBinder_id();
                    String uniqueId = this.employee.getUnique_id();
                    String firstName = this.employee.getFirst_name();
                    String availStatus = this.employee.getAvail_status_display_name();
                    PreferenceManager.setBinderName(MEPAppConfig.getContext(), firstName);
                    if (!TextUtils.isEmpty(binderId)) {
                        MEPChatActivity.startWithBinderId(dataSource.presenter.getActivity(), binderId);
                    } else if (!TextUtils.isEmpty(uniqueId)) {
                        MEPChatActivity.startIndividualChat(dataSource.presenter.getActivity(), uniqueId, ChatClient.getMyProfile().getOrgId(), availStatus);
                    }
                }
            }
            // This runs whether or not a chat was started.
            ActionCallback listener = this.presenter.itemTouchHelperAdapter;
            if (listener != null) {
                listener.onActionPerformed();
            }
        }
    }
}
