/*
 * Closes the new-group-chat screen on a tap: it hides the soft keyboard for the tapped view's
 * window, then finishes the host fragment's activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {
    public final NewGroupChatFragment host;

    public CloseButtonListener(NewGroupChatFragment newGroupChatFragment) {
        this.host = newGroupChatFragment;
    }

    @Override
    public final void onClick(View view) {
        this.host.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.host.getActivity().finish();
    }
}
