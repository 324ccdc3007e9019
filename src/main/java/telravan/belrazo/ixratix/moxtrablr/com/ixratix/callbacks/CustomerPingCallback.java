/*
 * Takes the member list of a chat and sends a ping for the first member whose local employee
 * record has the role name Customer. That member's unique id, plus its org id when non-empty, goes
 * into a PingRequest enqueued on the app's API service, with PingResponseCallback handling the
 * reply. When no such member exists, or the member request fails, a ping_failed toast is shown.
 * Both callbacks end by cleaning up the chat detail passed in, when it is non-null.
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
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PingRequest;

public final class CustomerPingCallback implements ApiCallback {

    public final ChatDetail chatDetail;
    public final MEPChatActivity activity;

    public CustomerPingCallback(MEPChatActivity chatActivity, ChatDetail chatDetail) {
        this.activity = chatActivity;
        this.chatDetail = chatDetail;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Object result) {
        User user;
        List list = (List) result;
        // A null result skips both the ping and the failure toast and goes straight to cleanup.
        if (list != null) {
            User customer = null;
            new ArrayList();
            EmployeeDao employeeDao = new EmployeeDao();
            Context context = MEPAppConfig.getContext();
            if (context != null) {
                new SecureDatabase(context);
            }
            Iterator memberIterator = list.iterator();
            EmployeeModel employeeModel = null;
            // Members with an empty unique id are skipped, and a lookup that throws is printed
            // while the scan goes on. The loop stops at the first Customer match, or ends with
            // user null once the list runs out.
            while (true) {
                if (!memberIterator.hasNext()) {
                    user = null;
                    break;
                }
                user = (ChatMember) memberIterator.next();
                if (user != null && !TextUtils.isEmpty(user.getUniqueId())) {
                    String uniqueId = user.getUniqueId();
                    try {
                        employeeModel = employeeDao.getEmployee(uniqueId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (employeeModel != null && TextUtils.equals(employeeModel.getRole_name(), "Customer")) {
                        break;
                    }
                }
            }
            if (user != null) {
                customer = user;
            }
            if (customer != null) {
                PingRequest pingRequest = new PingRequest();
                pingRequest.setCust_unique_id(customer.getUniqueId());
                // The org id is optional in the request; an empty one is left unset rather than
                // sent as empty.
                if (!TextUtils.isEmpty(customer.getOrgId())) {
                    pingRequest.setCust_org_id(customer.getOrgId());
                }
                // enqueue is asynchronous, so the chat detail cleanup below runs before the ping
                // response arrives.
                ApiClientFactory.getService(MEPAppConfig.getContext()).ping(pingRequest).enqueue(new PingResponseCallback(this));
            } else {
                Toast.makeText(this.activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
            }
        }
        boolean z = MEPChatActivity.isCustomerMode;
        if (this.chatDetail != null) {
            this.chatDetail.cleanup();
        }
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        // A failed member request gives the same toast as finding no customer.
        Toast.makeText(this.activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
        boolean z = MEPChatActivity.isCustomerMode;
        if (this.chatDetail != null) {
            this.chatDetail.cleanup();
        }
    }
}
