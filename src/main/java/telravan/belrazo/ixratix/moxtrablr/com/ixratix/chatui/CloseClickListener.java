package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class CloseClickListener implements View.OnClickListener
{
    public final AddSocialBinderFragment name_choose_contact;
    public final MeetCreateFragment fragment;

    public CloseClickListener(AddSocialBinderFragment addSocialBinderFragment)
    {
        name_choose_contact = addSocialBinderFragment;
        fragment = null;
    }

    public CloseClickListener(MeetCreateFragment meetCreateFragment)
    {
        name_choose_contact = null;
        fragment = meetCreateFragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment != null) {
            // The saved meet name is cleared on every close. With more than one entry on the back
            // stack the top one is popped; otherwise the whole activity finishes.
            PreferenceManager.saveSessionMeetName(fragment.getActivity(), null);
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                fragment.getActivity().finish();
            }
            return;
        }
        // The keyboard is hidden using the clicked view's token before the hosting activity
        // finishes.
        name_choose_contact.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        name_choose_contact.getActivity().finish();
    }
}
