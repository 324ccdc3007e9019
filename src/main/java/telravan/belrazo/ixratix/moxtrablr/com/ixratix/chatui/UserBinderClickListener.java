/*
 * An item click handler in ProfileFragment that opens a chat for the tapped binder. It takes the
 * UserBinder at that position from binderSelectAdapter, wraps it in a ChatImpl, and starts
 * MEPChatActivity with it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.impl.ChatImpl;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class UserBinderClickListener implements AdapterView.OnItemClickListener {
    public final ProfileFragment host;

    public UserBinderClickListener(ProfileFragment profileFragment) {
        this.host = profileFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        UserBinder userBinder = (UserBinder) this.host.binderSelectAdapter.getItem(position);
        // A null item is ignored, so no chat is started for that position.
        if (userBinder == null) {
            return;
        }
        // The chat starts with an empty string and null as its last two arguments.
        MEPChatActivity.startChat(this.host.getActivity(), new ChatImpl(userBinder), "", null);
    }
}
