package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;

/**
 * Handles the member list of a chat picked in search.
 */
public final class SearchChatCallback implements ApiCallback {

    public final MEPSearchActivity searchActivity;
    public final Chat chat;
    public final Bundle extras;
    public final ChatDetail chatDetail;

    public SearchChatCallback(MEPSearchActivity searchActivity, Chat chat, Bundle extras, ChatDetail chatDetail) {
        this.searchActivity = searchActivity;
        this.chat = chat;
        this.extras = extras;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object result) {
        // Opens the chat with the first other member found in the employee store
        for (ChatMember chatMember : (List<ChatMember>) result) {
            // The current user is skipped, matched by id without regard to case.
            if (chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                continue;
            }

            EmployeeModel employeeModel = null;
            ArrayList<EmployeeModel> assigneeModels = new ArrayList<>();
            EmployeeDao employeeDao = new EmployeeDao();

            Context context = MEPAppConfig.getContext();
            if (context != null) {
                SecureDatabase secureDatabase = new SecureDatabase(context);
            }

            String uniqueId = chatMember.getUniqueId();
            // A lookup failure is printed and treated as not found, so the loop moves on to the
            // next member.
            try {
                employeeModel = employeeDao.getEmployee(uniqueId);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // The chat opens with that employee's availability display name. The break ensures
            // only one chat is started.
            if (employeeModel != null) {
                MEPChatActivity.startChat(this.searchActivity, this.chat, employeeModel.getAvail_status_display_name(), this.extras);
                break;
            }
        }

        // Search finishes whether or not a chat opened. On error, only the detail is released and
        // search stays open.
        if (chatDetail != null) {
            chatDetail.cleanup();
        }

        searchActivity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (this.chatDetail != null) {
            this.chatDetail.cleanup();
        }
    }
}
