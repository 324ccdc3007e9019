/*
 * Click listener that forwards any click to NewGroupChatFragment.onCreateClicked, ignoring which
 * view was clicked.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final NewGroupChatFragment presenter;

    public ViewClickListener(final NewGroupChatFragment newGroupChatFragment) {
        this.presenter = newGroupChatFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.presenter.onCreateClicked();
    }
}
