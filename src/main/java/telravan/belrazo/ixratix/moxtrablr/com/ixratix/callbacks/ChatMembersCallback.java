/*
 * Fills the chat header's status and member count from a fetched member list. Each member with a
 * non-empty unique id is looked up in the local employee store. In an individual chat the status
 * comes from a member other than the current user, and in a group chat from a member whose role is
 * Customer. The status colour is chosen from the status name. In both outcomes the ChatDetail
 * passed in is cleaned up.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;

public final class ChatMembersCallback implements ApiCallback {

    public final MEPChatActivity activity;
    public final ChatDetail chatDetail;

    public ChatMembersCallback(final MEPChatActivity activity, final ChatDetail chatDetail) {
        this.activity = activity;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object result) {
        String firstStatusName = null;
        String firstAgentOrCustomerStatusName = null;
        List<EmployeeModel> employeeModelList = null;
        // With a null result the count stays 0 and no status is found, so only the count is shown.
        int membersCount = 0;

        if (result != null) {
            List<ChatMember> list = (List<ChatMember>) result;
            employeeModelList = new ArrayList<>();
            EmployeeDao employeeDao = new EmployeeDao();
            SecureDatabase db = null;
            Context context = MEPAppConfig.getContext();
            if (context != null) {
                db = new SecureDatabase(context);
            }
            EmployeeModel employeeModel = null;
            // Null members and members with an empty unique id are skipped for both the count and
            // the status.
            for (User user : list) {
                if (user != null && !TextUtils.isEmpty(user.getUniqueId())) {
                    // Members named admin in any case are left out of the count; for example
                    // Admin, u1 and u2 give a count of 2.
                    if (!user.getUniqueId().equalsIgnoreCase("admin")) {
                        membersCount++;
                    }

                    String uniqueId = user.getUniqueId();

                    try {
                        // The model is declared outside the loop and not reset, so if this lookup
                        // throws, the previous member's model is checked again.
                        employeeModel = employeeDao.getEmployee(uniqueId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Individual chats show the other member's status, group chats the customer's
                    if (activity.chat.isIndividualChat()) {
                        // Each match overwrites the previous one, so the last qualifying member in
                        // list order supplies the status.
                        if (employeeModel != null && !TextUtils.equals(MyProfileUtil.getCurrentUserUniqueId(), employeeModel.getUnique_id())) {
                            firstStatusName = employeeModel.getAvail_status_display_name();
                            firstAgentOrCustomerStatusName = employeeModel.getAvail_status_name();
                        }
                    } else {
                        // The role must match Customer exactly, case included.
                        if (employeeModel != null && TextUtils.equals(employeeModel.getRole_name(), "Customer")) {
                            firstStatusName = employeeModel.getAvail_status_display_name();
                            firstAgentOrCustomerStatusName = employeeModel.getAvail_status_name();
                        }
                    }
                }
            }
        }
        // The status view is only touched when a display name was found; otherwise it keeps its
        // previous text and colour.
        if (activity.statusText != null && !TextUtils.isEmpty(firstStatusName)) {
            // INVALID_COLOR marks an unknown status name, which leaves the current text colour in
            // place; for example Busy maps to mep_red.
            int color = ConfigUtils.INVALID_COLOR;
            if (TextUtils.equals(firstAgentOrCustomerStatusName, "Out-Of-Office")
                    || TextUtils.equals(firstAgentOrCustomerStatusName, "Offline")) {
                color = R.color.mep_gray;
            } else if (TextUtils.equals(firstAgentOrCustomerStatusName, "Available")) {
                color = R.color.mep_green;
            } else if (TextUtils.equals(firstAgentOrCustomerStatusName, "Busy")) {
                color = R.color.mep_red;
            }

            if (color != ConfigUtils.INVALID_COLOR) {
                activity.statusText.setTextColor(activity.getColor(color));
            }

            activity.statusText.setText(firstStatusName);
        }

        if (activity.memberCountText != null) {
            // Appending an empty string passes text, because TextView.setText(int) would treat the
            // number as a resource id.
            activity.memberCountText.setText(membersCount + "");
        }

        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // On failure the member views are hidden and a ping_failed toast is shown, and the header
        // status is not changed.
        activity.updateMemberVisibility(false);
        Toast.makeText(activity,R.string.ping_failed,Toast.LENGTH_SHORT).show();
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
