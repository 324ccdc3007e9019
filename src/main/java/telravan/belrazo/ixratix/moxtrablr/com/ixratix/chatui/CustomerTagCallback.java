/*
 * Receives a chat's member list and tags the chat as a customer binder when any member maps to a
 * local employee whose role name is exactly "Customer". Members are looked up one by one through
 * EmployeeDao. The first match sets CustomerBinder=yes through setTags, hands the follow-up to
 * ChatDetailCleanupCallback and ends the loop. When no member matches, when the list is null, or
 * when the call fails, chatDetail.cleanup() is called here instead; onError also shows the
 * ping_failed toast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;

public final class CustomerTagCallback implements ApiCallback {
    public final NewGroupChatFragment fragment;
    public final ChatDetail chatDetail;

    public CustomerTagCallback(NewGroupChatFragment fragment, ChatDetail chatDetail) {
        this.fragment = fragment;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(Object o) {
        // The unchecked cast expects a List of ChatMember; any other type throws
        // ClassCastException here.
        List<ChatMember> chatMembers = (List<ChatMember>) o;
        if(chatMembers != null)
        {
            List<EmployeeModel> employeeModels = new ArrayList<>();
            EmployeeDao employeeDao = new EmployeeDao();
            EmployeeModel employeeModel = null;
            Context context = MEPAppConfig.getContext();
            SecureDatabase secureDatabase;
            if (context != null) {
                secureDatabase = new SecureDatabase(context);
            }

            // Records whether setTags was called, because cleanup is then left to
            // ChatDetailCleanupCallback and is not run here as well.
            boolean tagged = false;
            for (ChatMember chatMember : chatMembers)
            {
                // Null members and members without a unique id are skipped.
                if(chatMember != null && !TextUtils.isEmpty(chatMember.getUniqueId()))
                {
                    // A member with the customer role makes this a customer binder
                    String chatMemberId = chatMember.getUniqueId();
                    try
                    {

                        employeeModel = employeeDao.getEmployee(chatMemberId);

                    }
                    catch (Exception e)
                    {
                        // A failed lookup counts as an unknown employee, so one bad record does
                        // not stop the scan of the remaining members.
                        e.printStackTrace();
                        employeeModel = null;
                    }

                    // TextUtils.equals is null-safe and case sensitive, so a null role or
                    // "customer" in lower case does not match.
                    if(employeeModel != null && TextUtils.equals(employeeModel.getRole_name(), "Customer"))
                    {
                        HashMap<String, String> tags = new HashMap<>();
                        tags.put("CustomerBinder", "yes");
                        chatDetail.setTags(tags, new ChatDetailCleanupCallback(this));
                        tagged = true;
                        break;
                    }
                }
            }
            if(!tagged && chatDetail != null) {
                chatDetail.cleanup();
            }
        }
        else if(chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Toast.makeText(fragment.getContext(), R.string.ping_failed, Toast.LENGTH_SHORT).show();
        if(chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
