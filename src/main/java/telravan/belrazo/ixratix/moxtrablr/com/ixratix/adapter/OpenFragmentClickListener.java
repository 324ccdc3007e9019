/*
 * On click, builds a CalendarFragment whose arguments set from_which_activity to 1, and pushes it
 * into the root_view container through HomeActivity.pushFragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixratix.customer.home.HomeActivity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;

public final class OpenFragmentClickListener implements View.OnClickListener {
    public final CustomerHomeFragment fragment;

    public OpenFragmentClickListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The push only happens under a HomeActivity. Under any other host, or when the fragment
        // is detached and getActivity returns null, the click does nothing.
        if (fragment.getActivity() instanceof HomeActivity) {
            Fragment calendarFragment = new CalendarFragment();
            Bundle fromActivityBundle = new Bundle();
            fromActivityBundle.putInt("from_which_activity", 1);
            calendarFragment.setArguments(fromActivityBundle);
            ((HomeActivity) fragment.getActivity()).pushFragment(fragment.getFragmentManager(), calendarFragment, R.id.root_view);
        }
    }
}
