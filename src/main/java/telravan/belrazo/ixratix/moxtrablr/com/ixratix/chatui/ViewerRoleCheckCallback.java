/*
 * Receives a chat member list and, for each member whose unique id matches the signed-in user's
 * stored id (ignoring case), checks whether its access type is named VIEWER. Errors are received
 * and ignored, and the constructor keeps no reference to its task argument.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ViewerRoleCheckCallback implements ApiCallback<List<ChatMember>> {
    public ViewerRoleCheckCallback(EmployeeProfileTask employeeProfileTask) {
    }

    @Override
    public void onCompleted(List<ChatMember> result) {
        for (ChatMember chatMember : result) {
            if (chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                if (chatMember.getAccessType().name().equalsIgnoreCase("VIEWER")) {
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
