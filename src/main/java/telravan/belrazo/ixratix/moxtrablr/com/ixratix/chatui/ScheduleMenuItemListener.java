/*
 * Acts on a pick from the calendar popup menu by item ID. ID 1 prepares and opens
 * MeetCreateFragment, and ID 0 opens ScheduleMeetFragment2 with a bundle from BundleFactory; each
 * runs inside EmptyContainerActivity. Any other ID does nothing, and every click returns true, so
 * PopupMenu treats it as handled.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import bundles.BundleFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ScheduleMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MenuButtonClickListener owner;

    public ScheduleMenuItemListener(MenuButtonClickListener menuButtonClickListener) {
        this.owner = menuButtonClickListener;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            // Both branches take their context from the CalendarFragment held by the menu button
            // listener.
            Fragment host = this.owner.host;
            // Clears the stored binder id before opening MeetCreateFragment. The session name is a
            // resource string, a space and the user's email.
            PreferenceManager.setBinderId(MEPAppConfig.getContext(), null);
            PreferenceManager.saveSessionMeetName(host.getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.SCL_SCRN_EXT) + " " + PreferenceManager.getEmail(host.getActivity().getApplicationContext()));
            EmptyContainerActivity.launch(host.getActivity(), null, MeetCreateFragment.class.getName());
        } else if (menuItem.getItemId() == 0) {
            Fragment host2 = this.owner.host;
            // The bundle is built from 1 and the key "backto".
            Bundle bundle = BundleFactory.create(1, "backto");
            // This branch launches with the fragment's context, while the first branch uses its
            // activity.
            EmptyContainerActivity.launch(host2.getContext(), bundle, ScheduleMeetFragment2.class.getName());
        }
        return true;
    }
}
