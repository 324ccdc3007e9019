/*
 * Opens a contact's profile when a user is tapped in the chat. The action parameter is cast to
 * User, and its unique id is passed to MEPEmptyFragmentActivity together with the CONTACT_PROFILE
 * view key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.model.User;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class ProfileClickListener implements ActionListener {

    public final MEPChatActivity chatActivity;

    public ProfileClickListener(MEPChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onAction(View view, Object param) {
        User user = (User) param;
        // A user with a null or empty unique id is ignored, and no screen opens.
        if (!TextUtils.isEmpty(user.getUniqueId())) {
            Intent intent = new Intent(chatActivity, MEPEmptyFragmentActivity.class);
            intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
            intent.putExtra("uniqueid", user.getUniqueId());
            chatActivity.startActivity(intent);
        }
    }
}
