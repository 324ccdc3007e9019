/*
 * On click, fetches the binder configuration for the session's chat through MEPChatActivity and
 * BinderConfigCallback, then notifies the owning adapter's action callback. Each of the two steps
 * runs only when its chat or callback is present, and they are independent of each other.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class OpenChatClickListener implements View.OnClickListener {
    public final ActionAdapter owner;
    public final Session session;

    public OpenChatClickListener(ActionAdapter ownerIn, Session sessionIn) {
        owner = ownerIn;
        session = sessionIn;
    }

    @Override

    public final void onClick(View view) {
        if (session.chat != null) {
            MEPChatActivity.fetchBinderConfig(view.getContext(), session.chat, new BinderConfigCallback(this), true);
        }
        if (owner.actionCallback != null) {
            owner.actionCallback.onAction();
        }
    }
}
