/*
 * Opens an email to the address shown in the clicked view, through AndroidUtils on the profile's
 * activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.TextView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AndroidUtils;

public final class EmailClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public EmailClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView, since its text is used as the address.
        AndroidUtils.sendEmail(this.fragment.getActivity(), ((TextView) view).getText().toString());
    }
}
