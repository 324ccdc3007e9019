/*
 * Answers yes/no questions about an EmployeeModel from its string flags and role name, returning
 * false for a null model.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;

import com.belrazo.binder.ui.util.StringUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class EmployeeModelUtil {

    public static boolean checkIsConnected(EmployeeModel model) {
        if (model == null) {
            return false;
        }

        return StringUtils.equals(model.getIs_connected(), "Y");
    }


    public static boolean isCustomer(EmployeeModel employeeModel) {
        if (employeeModel == null) {
            return false;
        }
        // equalsIgnoreCase returns false for a null role, so a model without a role is not a
        // customer. "CUSTOMER" and "customer" both match.
        String role = employeeModel.getRole_name();
        return "Customer".equalsIgnoreCase(role);
    }


    public static boolean needToShowConnectOption(Context context,EmployeeModel employeeModel) {
        // The checks stop at the first false, so the ACL preference is read only when both
        // arguments are non-null. The result is true only for a customer whose Belrazo_on_boarded
        // value is "N" and who has ACL-FUN-239 enabled.
        return employeeModel != null && context != null && PreferenceManager.getACLFUNConfig(context, "ACL-FUN-239")
                && isCustomer(employeeModel) && StringUtils.equals(employeeModel.getBelrazo_on_boarded(), "N");
    }
}
