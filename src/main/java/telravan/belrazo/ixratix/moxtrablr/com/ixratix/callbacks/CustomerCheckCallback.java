/*
 * Takes a chat's member list and checks whether any member is a customer, by looking each member's
 * unique id up through EmployeeDao and comparing the role name with "Customer". When a customer is
 * found, it tags the chat with CustomerBinder=yes and passes cleanup of the ChatDetail to a
 * ChatTagCallback. In the other outcomes (null list, no customer, request error) it cleans up the
 * ChatDetail itself. The activity is used only for the failure toast.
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
import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class CustomerCheckCallback implements ApiCallback {


    public final MEPChatActivity activity;
    public final ChatDetail chatDetail;

    public CustomerCheckCallback(MEPChatActivity activity, ChatDetail chatDetail) {
        this.activity = activity;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object object) {
        ArrayList<String> participantsId = new ArrayList<>();
        // The unchecked cast expects the SDK to deliver a List of ChatMember. A null list ends the
        // check with cleanup and no tag.
        List<ChatMember> list = (List<ChatMember>) object;
        if (list == null) {
            boolean customerMode = MEPChatActivity.isCustomerMode;
            if (chatDetail != null) {
                chatDetail.cleanup();
            }
            return;
        }

        EmployeeDao employeeDao = new EmployeeDao();
        EmployeeModel em = null;
        Context context = MEPAppConfig.getContext();
        if (context != null) {
            SecureDatabase db = new SecureDatabase(context);
        }

        boolean customerFound = false;
        for (ChatMember member : list) {

            // Members without a unique id cannot be looked up, so they are skipped. Each member is
            // read as a User to get the id.
            if (member == null || TextUtils.isEmpty(((User) member).getUniqueId())) {
                continue;

            }
            String id = ((User) member).getUniqueId();

            // A lookup that throws is printed, and the loop goes on with the next member.
            try {
                em = employeeDao.getEmployee(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first member whose role name equals "Customer" stops the loop, so one response
            // sets the tag at most once.
            if (em != null && TextUtils.equals(em.getRole_name(), "Customer")) {
                // == customer
                HashMap<String, String> map = new HashMap<>();
                map.put("CustomerBinder", "yes");
                // Cleanup is not done on this path, because the ChatTagCallback releases the
                // detail once the tag request ends.
                chatDetail.setTags(map, new ChatTagCallback(CustomerCheckCallback.this));
                customerFound = true;
                break;
            }

        }
        if (!customerFound) {
            // all members checked without finding a customer
            boolean customerMode = MEPChatActivity.isCustomerMode;
            if (chatDetail != null) {
                chatDetail.cleanup();
            }
        }
        boolean customerMode = MEPChatActivity.isCustomerMode;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Toast.makeText(activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
        boolean customerMode = MEPChatActivity.isCustomerMode;
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }


}
