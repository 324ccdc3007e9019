/*
 * Handles the timeline's new-conversation button. When ACL-FUN-1 is off it opens
 * AddSocialBinderFragment directly. Otherwise, when ACL-FUN-374 is off, it clears the stored
 * binder id and opens NewGroupChatFragment. With both flags on it shows a popup offering both, and
 * PopupMenuItemListener handles the choice.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class NewConvoClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;

    public NewConvoClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PreferenceManager.getACLFUNConfig(this.fragment.getContext(), "ACL-FUN-1")) {
            EmptyContainerActivity.launch(this.fragment.getActivity(), null, AddSocialBinderFragment.class.getName());
        } else if (!PreferenceManager.getACLFUNConfig(this.fragment.getContext(), "ACL-FUN-374")) {
            PreferenceManager.setBinderId(this.fragment.context, null);
            EmptyContainerActivity.launch(this.fragment.getActivity(), null, NewGroupChatFragment.class.getName());
        } else {
            PopupMenu popupMenu = new PopupMenu(this.fragment.getContext(), view);
            Menu menu = popupMenu.getMenu();
            // Item ids 1 (group) and 2 (social), both in group 1, are what PopupMenuItemListener
            // receives.
            menu.add(1, 1, 0, R.string.new_group_convo);
            menu.add(1, 2, 0, R.string.new_social_convo);
            popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this.fragment));
            popupMenu.show();
        }
    }
}
