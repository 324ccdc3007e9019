/*
 * Handles the call action on an employee row. An employee whose status display name matches one of
 * three status strings gets no call. For the others, when the adapter's people list is non-empty
 * and the employee has a unique id, a known binder id launches the call at once. Without one,
 * invitees are built for a conversation lookup, and ConversationsCallback launches the call when
 * the lookup returns. The adapter's ActionCallback is notified in every case.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import app.text.StringChecks;

public final class EmployeeItemClickListener implements View.OnClickListener {
    public final BinderPeopleAdapter presenter;
    public final EmployeeModel employee;

    public EmployeeItemClickListener(BinderPeopleAdapter presenter, EmployeeModel employee) {
        this.presenter = presenter;
        this.employee = employee;
    }

    @Override
    public final void onClick(View view) {
        // The three status labels come from string resources and are compared ignoring case. A
        // match with any of them notifies the ActionCallback and ends the click with no call
        // attempted.
        boolean bl = this.employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL2));
        if (bl || this.employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL4)) || this.employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3))) {
            ActionCallback listener = this.presenter.itemTouchHelperAdapter;
            if (listener != null) {
                listener.onActionPerformed();
            }
            return;
        }
        // A null or empty people list skips the call entirely, though the ActionCallback still
        // runs below.
        if (this.presenter.people != null && this.presenter.people.size() > 0) {
            if (this.employee.getUnique_id() != null) {
                String binderId = this.employee.getBinder_id();
                String uniqueId = this.employee.getUnique_id();
                String orgId = this.employee.getOrg_id();
                MyProfileInteractor interactor = InteractorFactory.getInstance().makeMyProfileInteractor();
                String myOrgId = interactor.getOrgId();
                String myUniqueId = interactor.getCurrentUser().getUniqueId();
                // Without a binder id the shared conversation must be found first; the progress
                // HUD shown here is dismissed by ConversationsCallback.
                if (StringChecks.isEmpty(binderId)) {
                    Log.d("a0", "Button call clicked: but binder id is empty");
                    MXProgressHUD.show(view.getContext());
                    InviteesVO invitees = new InviteesVO();
                    HashMap orgIds = new HashMap<>();
                    ArrayList orgUniqueIds = new ArrayList<>();
                    ArrayList<String> uniqueIds = new ArrayList<>();
                    // Invitees are grouped by org. A user with an org id goes into the map under
                    // that org, and one without goes into the plain unique-id list.
                    if (!TextUtils.isEmpty(orgId)) {
                        orgUniqueIds.add(uniqueId);
                        orgIds.put(orgId, orgUniqueIds);
                    } else {
                        uniqueIds.add(uniqueId);
                    }
                    if (!TextUtils.isEmpty(myOrgId)) {
                        // When both users share an org, the current user joins the employee's
                        // list, so org "A" for both gives {A: [employee, me]}. With employee in
                        // "A" and me in "B" the map becomes {A: [employee], B: [me]}.
                        if (TextUtils.equals(orgId, myOrgId)) {
                            orgUniqueIds.add(myUniqueId);
                            orgIds.put(myOrgId, orgUniqueIds);
                        } else {
                            ArrayList myOrgUniqueIds = new ArrayList<>();
                            myOrgUniqueIds.add(myUniqueId);
                            orgIds.put(myOrgId, myOrgUniqueIds);
                        }
                    } else {
                        uniqueIds.add(myUniqueId);
                    }
                    // Only non-empty groupings are set, so the invitees carry org ids, unique ids,
                    // or both.
                    if (!orgIds.isEmpty()) {
                        invitees.setOrgIds(orgIds);
                    }
                    if (!uniqueIds.isEmpty()) {
                        invitees.setUniqueIds(uniqueIds);
                    }
                    // The lookup is asynchronous, so this method goes on to notify the
                    // ActionCallback before any call is launched.
                    InteractorFactory.getInstance().makeUserBindersInteractor().retrieveConversations(invitees, new ConversationsCallback(this));
                } else {
                    Log.d("a0", "Button call clicked: and binder id is not empty");
                    CallLauncher dataSource = this.presenter.dataSource;
                    String employeeUniqueId = this.employee.getUnique_id();
                    this.employee.getOrg_id();
                    // With a binder id the call is placed at once and no lookup is made.
                    dataSource.launchCall(employeeUniqueId, binderId);
                }
            }
        }
        ActionCallback listener = this.presenter.itemTouchHelperAdapter;
        if (listener != null) {
            listener.onActionPerformed();
        }
    }
}
