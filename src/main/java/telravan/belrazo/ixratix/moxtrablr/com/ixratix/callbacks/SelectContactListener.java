/*
 * Opens the contact picker from a meet. It first refreshes the activity's memberIds from the
 * session's participants. It then looks the members up in the local employee store and, if any
 * member is a customer, checks an ACL preference to decide whether customers may be added. The
 * picker is started for a result with the member IDs preselected, plus flags for update mode and
 * for customer adding.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.meet.model.MeetParticipant;

import java.util.ArrayList;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

import org.apache.commons.lang3.StringUtils;

public final class SelectContactListener implements ActionListener {
    public final MEPMeetActivity activity;

    public SelectContactListener(MEPMeetActivity meetActivity) {
        this.activity = meetActivity;
    }

    @Override
    public final void onAction(View view, Object data) {
        data = (Void) data;
        // memberIds is rebuilt only when a session with a participant list exists; otherwise the
        // previous contents are kept and reused.
        if (!(this.activity.meetSession == null || this.activity.meetSession.getParticipants() == null)) {
            this.activity.memberIds.clear();
            for (MeetParticipant uniqueId : this.activity.meetSession.getParticipants()) {
                this.activity.memberIds.add(uniqueId.getUniqueId());
            }
        }

        try {
            boolean customerBlocked = false;
            // With no members the lookup is skipped and customers stay allowed.
            if (!(this.activity.memberIds == null || this.activity.memberIds.size() <= 0)) {
                ArrayList arrayList = new ArrayList();
                EmployeeDao employeeDao = new EmployeeDao();
                Context context = MEPAppConfig.getContext();
                if (context != null) {
                    new SecureDatabase(context);
                }

                // A failed lookup is printed and leaves the list empty, which also leaves
                // customers allowed.
                try {
                    arrayList = employeeDao.getEmployeesByIds(this.activity.memberIds);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                if (arrayList.size() > 0) {
                    Iterator employeeIterator = arrayList.iterator();
                    EmployeeModel employeeModel;

                    while (employeeIterator.hasNext()) {
                        employeeModel = (EmployeeModel) employeeIterator.next();
                        if (employeeModel != null) {
                            String roleName = employeeModel.getRole_name();
                            // The loop stops at the first member whose role name is exactly
                            // "customer", so one customer is enough. For example, members
                            // [employee, customer] give canAddCustomer false when the ACL
                            // preference is false, and true when it is true.
                            if (StringUtils.equals("customer", roleName)) {
                                if (!PreferenceManager.getACLFUNConfig(this.activity, "ACL-FUN-64")) {
                                    customerBlocked = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("isAvailable", true);
            bundle.putStringArrayList("selectedIds", this.activity.memberIds);
            bundle.putBoolean("isUpdate", true);
            bundle.putBoolean("canAddCustomer", !customerBlocked);
            // The picker is started for a result with request code 514, so its result comes back
            // to this meet activity under that code.
            MepNavigator.navigatorToActivityForResult(this.activity, bundle, MepNavigator.SELECT_CONTACTS, 514);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
