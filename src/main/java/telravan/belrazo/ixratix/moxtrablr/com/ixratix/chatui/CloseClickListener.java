package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
    public final AddSocialBinderFragment name_choose_contact;

    public CloseClickListener(AddSocialBinderFragment addSocialBinderFragment)
    {
        name_choose_contact = addSocialBinderFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The keyboard is hidden using the clicked view's token before the hosting activity
        // finishes.
        name_choose_contact.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        name_choose_contact.getActivity().finish();
    }
}
