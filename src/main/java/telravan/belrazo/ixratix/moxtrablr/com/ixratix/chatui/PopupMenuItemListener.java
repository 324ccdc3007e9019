/*
 * Handles a TimelineFragment popup menu by opening one of two screens in an
 * EmptyContainerActivity. Every click is reported as handled.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final TimelineFragment owner;

    public PopupMenuItemListener(TimelineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int menuId = menuItem.getItemId();
        // Item 1 first clears the stored binder id, then opens NewGroupChatFragment. Item 2 opens
        // AddSocialBinderFragment. Other ids open nothing.
        if (menuId == 1) {
            PreferenceManager.setBinderId(owner.context, null);
            EmptyContainerActivity.launch(owner.getActivity(), null, NewGroupChatFragment.class.getName());
        } else if (menuId == 2) {
            EmptyContainerActivity.launch(owner.getActivity(), null, AddSocialBinderFragment.class.getName());
        }
        return true;
    }
}
