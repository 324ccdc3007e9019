/*
 * Back-button handler for CalendarFragment. When the fragment's arguments hold
 * "from_which_activity" equal to 1 it pops the fragment back stack. Any other value, or no
 * arguments at all, finishes the host activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class BackNavigationClickListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    public BackNavigationClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getArguments() != null) {
            if (fragment.getArguments().containsKey("from_which_activity") && (fragment.getArguments().getInt("from_which_activity") == 1)) {
                FragmentManager mgr = fragment.getFragmentManager();
                // When the manager is null or the back stack is empty, the click does nothing and
                // the screen stays.
                if (null != mgr && mgr.getBackStackEntryCount() > 0) {
                    mgr.popBackStack();
                }
            } else {
                fragment.getActivity().finish();
            }
        } else {
            fragment.getActivity().finish();
        }
    }
}
