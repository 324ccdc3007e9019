package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class CloseClickListener implements View.OnClickListener {
    public final MeetCreateFragment fragment;

    public CloseClickListener(MeetCreateFragment meetCreateFragment) {
        this.fragment = meetCreateFragment;
    }

    /**
     * The saved meet name is cleared on every close. When I() is above 1, T() is called on the
     * fragment manager; otherwise the whole activity finishes.
     */
    public final void onClick(View view) {
        androidx.fragment.app.Fragment currentFragment = this.fragment;
        PreferenceManager.saveSessionMeetName(currentFragment.getActivity(), null);
        androidx.fragment.app.FragmentManager fragmentManager = currentFragment.getFragmentManager();
        if (fragmentManager.I() > 1) {
            fragmentManager.T();
        } else {
            currentFragment.getActivity().finish();
        }
    }
}
