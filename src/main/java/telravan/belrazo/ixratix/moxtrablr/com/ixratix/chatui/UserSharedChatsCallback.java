/*
 * Finds, among the users returned for a ProfileFragment, the one whose unique id matches the
 * fragment's employee. It then requests that user's shared chats with a ChatBindersCallback.
 * Errors and empty results do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

import java.util.List;

public final class UserSharedChatsCallback implements ApiCallback<List<User>> {

    public final ProfileFragment owner;

    public UserSharedChatsCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }

    @Override
    public final void onCompleted(List<User> result) {
        if (result != null && result.size() > 0) {
            for (User user : result) {
                if (owner.employeeModel != null && user.getUniqueId().equals(owner.employeeModel.getUnique_id())) {
                    // Only the first matching user is queried.
                    user.getSharedChats(new ChatBindersCallback(this));
                    break;
                }
            }
        }
    }
}
